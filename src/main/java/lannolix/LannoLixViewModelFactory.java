package lannolix;

import com.renlavel.gps.tracker.lannoLix.LannoLixViewModel;

import qf.a_2;

public abstract class LannoLixViewModelFactory implements a_2 {
   /**
    * Returns a new LannoLixViewModel on every call; nothing is cached.
    */
   public static LannoLixViewModel create() {
      return new LannoLixViewModel();
   }
}
