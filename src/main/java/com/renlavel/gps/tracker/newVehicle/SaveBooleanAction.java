/*
 * Stateless singleton that writes each Boolean it receives to PrefUtils' transporter-saved flag;
 * NewVehicleActivity wraps it in a FunctionObserver on the view model's transporterSaved LiveData.
 */
package com.renlavel.gps.tracker.newVehicle;

import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SaveBooleanAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final SaveBooleanAction INSTANCE = new SaveBooleanAction();

    SaveBooleanAction() {
        super(1);
    }

    public final void saveFlag(Boolean it) {
        PrefUtils.Companion.setTransporterSave(it);
    }

    @Override
    public Unit invoke(Boolean it) {
        saveFlag(it);
        return Unit.INSTANCE;
    }
}
