/*
 * Checked exception for rejected model data, prefixing each message with "SelnoFen: ".
 */
package com.selnofen.wearmcmod.model;

public class SelnoFenInvalidModelException extends Exception {
	public SelnoFenInvalidModelException(String message) {
		super("SelnoFen: "+message);
	}
}
