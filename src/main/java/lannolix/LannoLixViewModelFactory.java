package lannolix;

import com.renlavel.gps.tracker.lannoLix.LannoLixViewModel;

import dagger.internal.Factory;

public abstract class LannoLixViewModelFactory implements Factory {
   /**
    * Returns a new LannoLixViewModel on every call; nothing is cached.
    */
   public static LannoLixViewModel create() {
      return new LannoLixViewModel();
   }
}
