/*
 * Chooses how a vehicle's battery level is shown in a pair of views: as text in percent or
 * millivolts, or as an image icon. updateBatteryIcon decides by vehicle type first and device type
 * second. The text helpers hide the icon and show the text, while the icon branch does the
 * reverse. One shared instance is reached through INSTANCE.
 */
package com.renlavel.gps.tracker.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavel.gps.tracker.enums.DeviceTypes;
import com.renlavel.gps.tracker.enums.VehicleType;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.model.VehicleData.TerminalPacketMeta;

public final class BatteryIndicator {

    public static final BatteryIndicator INSTANCE = new BatteryIndicator();

    private BatteryIndicator() {
    }

    /**
     * The text is the external battery value when isExternal is set and the internal one
     * otherwise, followed by "mV", so 3700 shows as "3700mV". With no packet meta a fixed text is
     * shown instead.
     */
    private final void showMilliVolts(TerminalPacketMeta meta, TextView tvBtry, ImageView ivBtry, boolean isExternal) {
        ivBtry.setVisibility(View.GONE);
        tvBtry.setVisibility(View.VISIBLE);
        String text;
        if (meta != null) {
            String value;
            if (isExternal) {
                StringBuilder builder = new StringBuilder();
                value = builder.append(meta.getEBattery()).append("mV").toString();
            } else {
                StringBuilder builder = new StringBuilder();
                value = builder.append(meta.getBattery()).append("mV").toString();
            }

            text = value;
        } else {
            text = "3mV";
        }

        tvBtry.setText(text);
    }

    /**
     * Works like showMilliVolts but with a '%' suffix, so a value of 85 shows as "85%".
     */
    private final void showPercent(TerminalPacketMeta meta, TextView tvBtry, ImageView ivBtry, boolean isExternal) {
        ivBtry.setVisibility(View.GONE);
        tvBtry.setVisibility(View.VISIBLE);
        String text;
        if (meta != null) {
            String value;
            if (isExternal) {
                StringBuilder builder = new StringBuilder();
                value = builder.append(meta.getEBattery()).append('%').toString();
            } else {
                StringBuilder builder = new StringBuilder();
                value = builder.append(meta.getBattery()).append('%').toString();
            }

            text = value;
        } else {
            text = "3%";
        }

        tvBtry.setText(text);
    }

    /**
     * Entry point with a default for isTechnician: when mask has the 8 bit set, the passed value
     * is replaced by false. The marker argument is not read.
     */
    public static void updateBatteryIcon$default(BatteryIndicator indicator, ImageView ivBtry, TextView tvBtry, VehicleData data, boolean isTechnician, int mask, Object marker) {
        if ((mask & 8) != 0) {
            isTechnician = false;
        }

        indicator.updateBatteryIcon(ivBtry, tvBtry, data, isTechnician);
    }

    public final void updateBatteryIcon(ImageView ivBtry, TextView tvBtry, VehicleData data, boolean isTechnician) {
        String deviceType = data.getDeviceType();
        DeviceTypes type = DeviceTypes.Companion.getByUiValue(deviceType);
        String vehicleType = data.getVehicleType();
        TerminalPacketMeta meta = data.getTerminalPacketMeta();
        // Assets show the internal battery in percent whatever their device type.
        if (VehicleType.Companion.getByType(vehicleType) == VehicleType.Asset) {
            this.showPercent(meta, tvBtry, ivBtry, false);
        } else {
            // The default label comes before several case labels, but Java matches every named
            // constant first, so default only handles device types not listed in this switch. Its
            // break keeps it from running the BW602 group.
            switch (type) {
                case HHD:
                case JT_701_D:
                case TRAQLOCK01:
                case HUABAO:
                    this.showPercent(meta, tvBtry, ivBtry, true);
                    return;
                default:
                    ivBtry.setVisibility(View.VISIBLE);
                    tvBtry.setVisibility(View.GONE);
                    int icon;
                    // For technicians, a meta reporting the battery as disconnected hides the
                    // icon, and a missing meta counts as connected. A null technician icon returns
                    // early, leaving the icon visible with whatever image it already had.
                    if (isTechnician) {
                        TerminalPacketMeta currentMeta = data.getTerminalPacketMeta();
                        boolean batteryDisconnected;
                        if (currentMeta == null || currentMeta.isBatteryConnected()) {
                            batteryDisconnected = false;
                        } else {
                            batteryDisconnected = true;
                        }

                        if (batteryDisconnected) {
                            ivBtry.setVisibility(View.GONE);
                            return;
                        }

                        Number techIcon = data.getBatteryIconForTechnician();
                        if (techIcon == null) {
                            return;
                        }

                        icon = techIcon.intValue();
                    } else {
                        icon = data.getBatteryIcon();
                    }

                    ivBtry.setImageResource(icon);
                    break;
                case BW602:
                case EV18:
                case SHE_01:
                case GT_300:
                case MAPOUT_CARD:
                case ATLANTA_PORTABLE:
                case AT06:
                case W_15:
                case LG_300:
                case CANTRACK_PORTABLE:
                case G101_CARD:
                    this.showPercent(meta, tvBtry, ivBtry, false);
                    break;
                case S106:
                    this.showMilliVolts(meta, tvBtry, ivBtry, false);
                    return;
            }
        }
    }
}
