// Stand-in for Flutter's BasicMessageChannel.Reply.
package firebase.aggregate

typealias ResultHolder = reply.ResultHolder
