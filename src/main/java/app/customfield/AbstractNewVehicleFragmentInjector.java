package app.customfield;

/**
 * Injects AbstractNewVehicleFragment; BaseHiltFragment casts its generated component to this.
 */
public interface AbstractNewVehicleFragmentInjector {
    void injectAbstractNewVehicleFragment(AbstractNewVehicleFragment abstractNewVehicleFragment);
}
