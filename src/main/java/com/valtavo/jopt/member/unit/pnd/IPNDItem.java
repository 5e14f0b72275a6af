/*
 * Contract for items with an id, a type name and a search index whose getter Jackson ignores.
 */
package com.valtavo.jopt.member.unit.pnd;

import com.fasterxml.jackson.annotation.JsonIgnore;

public interface IPNDItem {

	// definitive unique id identifier
	String getId();
	
	String typeName();

	void setSearchIndex(int searchIndex);
	
	@JsonIgnore
	int getSearchIndex();
}
