/*
 * Holds an insertion-ordered list of (owner id, value) pairs in which one owner cannot hold two
 * values that the supplied predicate calls equal, while values of different owners are never
 * compared; e.g. with index equality, (A, 2) is refused when (A, 2) exists, but (B, 2) is added.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.mirror;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

import org.apache.commons.lang3.tuple.Pair;

public final class UniqueOwnerList<T> {
	private List<Pair<String, T>> items;
	private final BiPredicate<T, T> identEquals2;
	
	public UniqueOwnerList(BiPredicate<T, T> identEquals) {
		this.items = new ArrayList<>(10);
		this.identEquals2 = identEquals;
	}
	
	/**
	 * Returns the backing list itself, so entries added through it skip the uniqueness check.
	 */
	public final List<Pair<String, T>> getItems() {
		return this.items;
	}
	
	public final boolean addPair(Pair<String, T> slavePair) {
		return this.addUnique(slavePair.getLeft(), slavePair.getRight());
	}
	
	public final boolean addUnique(String slaveOwnerId, T slaveIdent) {
		if(this.items.stream()
				.filter(si->si.getLeft().equals(slaveOwnerId))
				.anyMatch(si->this.identEquals2.test(si.getRight(), slaveIdent)))
			return false;
		this.items.add(Pair.of(slaveOwnerId, slaveIdent));
		return true;
	}
}
