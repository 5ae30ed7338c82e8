package injection;

import com.renlavel.gps.tracker.DrivingBehaviour.DrivingBehaviourActivity;

/**
 * Injects DrivingBehaviourActivity; the activity component implements it.
 */
public interface DrivingBehaviourComponent {
    void injectDrivingBehaviourActivity(DrivingBehaviourActivity drivingBehaviourActivity);
}
