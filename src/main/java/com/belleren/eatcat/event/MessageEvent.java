/*
 * Event with an int type; CartFragment clears the cart on 4 and reloads on 3.
 */
package com.belleren.eatcat.event;

public class MessageEvent {
	public int type;

	public MessageEvent(int mType){
		this.type = mType;
	}
}
