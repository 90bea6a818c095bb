package com.ns.easycheck.event;

/**
 * The splash countdown has finished.
 */
public class StartFinishEvent {
}
