package com.ns.easycheck.event;

/**
 * The app is exiting; the notification service should stop.
 */
public class StopNotificationServiceEvent {
}
