/*
 * Common contract for route edits: a numeric type code and readable text.
 */
package com.valtavo.jopt.util.routeedit;

public interface Task {
	
	int getType();
	
	String describe();

}
