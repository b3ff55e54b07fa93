// Stand-in for Flutter's BasicMessageChannel.Reply, under the name the aggregate handler uses.
package firebase.aggregate

typealias ResultHolder = reply.ResultHolder
