package callbacks

/**
 * Handed to VehicleData.getAddressFromAPI by screens that want to hear of the lookup; every caller
 * passes null so far, and the lookup reports through the text view it fills.
 */
interface AddressListener
