/*
 * Application entry activity, with all behaviour inherited unchanged from Capacitor's
 * BridgeActivity.
 */
package nl.fendatia.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
