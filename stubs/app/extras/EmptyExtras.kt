// Stand-in for AndroidX lifecycle's CreationExtras.Empty.
package app.extras

object EmptyExtras : BaseExtras()
