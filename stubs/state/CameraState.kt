// Stand-in for a camera's states; an error's rank orders errors.
package state

sealed class CameraState(@JvmField val rank: Int = 0)

class OpeningState : CameraState()

object IdleState : CameraState()

class ErrorState(rank: Int) : CameraState(rank)

class ActiveState : CameraState()
