/*
 * Subclass of AppElementClickEvent that adds nothing beyond an empty public constructor.
 */
package com.landarix.sensors.model;

public class AppClickEvent extends AppElementClickEvent {

	public AppClickEvent() {
	}
}
