package com.renlavel.gps.tracker.model

/**
 * A vehicle's document vault.
 */
class Vault
