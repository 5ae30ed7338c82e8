// Stand-in for MotionToast's MotionToastStyle: the kind of message a toast shows, which sets its
// colour.
package www.sanju.motiontoast

enum class MotionToastStyle {
    SUCCESS,
    ERROR,
    WARNING,
    INFO
}
