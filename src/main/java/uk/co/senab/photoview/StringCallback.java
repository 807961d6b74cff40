/*
 * Receives a String result; ResultHandler passes it the value from messages with code 1.
 */
package uk.co.senab.photoview;

public interface StringCallback{
	public void onResult(String result);
}
