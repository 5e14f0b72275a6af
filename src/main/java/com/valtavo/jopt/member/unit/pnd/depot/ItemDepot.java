/*
 * Keeps a list of items in which an item whose id is already present is merged into the existing
 * item instead of being stored twice. Subclasses decide through mergeItem whether two items with
 * one id combine, and postAdd lets them react to each stored item; setItems and the list-taking
 * add both go through the single-item add.
 */
package com.valtavo.jopt.member.unit.pnd.depot;

import com.valtavo.jopt.member.unit.pnd.IPNDItem;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class ItemDepot<T extends IPNDItem> {

	private List<T> items = new ArrayList<>();
	private String depotId;

	public ItemDepot(String depotId) {
		this.depotId = depotId;
	}

	@JsonProperty("depotId")
	public String getDepotId() {
		return depotId;
	}

	/**
	 * Linear search that returns the first item with that id, or null when none matches.
	 */
	private T getItem(String serachId) {
		Optional<T> hasItem = items.stream().filter(item -> item.getId().equals(serachId)).findFirst();
		if (hasItem.isPresent()) {
			return hasItem.get();
		} else {
			return null;
		}
	}

	/**
	 * Adds the items one by one through add, so existing items stay and duplicate ids are merged
	 * rather than the list being replaced.
	 */
	public void setItems(List<T> items) {
		items.forEach(this::add);
	}

	/**
	 * Returns the live list, so changes made through it bypass merging and postAdd.
	 */
	public List<T> getItems() {
		return items;
	}

	/**
	 * Returns false for null or a rejected merge. On a known id the existing item is removed and the merge result is appended, and
	 * postAdd receives the incoming item.
	 */
	public boolean add(T visitingEntity) {
		if (visitingEntity == null) {
			return false;
		}

		// an item with an already known id is merged with the existing one
		T hasT = null;
		hasT = getItem(visitingEntity.getId());
		if (hasT == null) {
			getItems().add(visitingEntity);
			postAdd(visitingEntity);
			return true;
		} else {
			var merged = mergeItem(visitingEntity, hasT);
			if (merged.isPresent()) {
				var itemMerged = merged.get();
				// The merged item is appended at the end, so the item loses its previous position
				// in the list.
				getItems().remove(hasT);
				getItems().add(itemMerged);
				postAdd(visitingEntity);
				return true;
			} else {
				return false;
			}
		}
	}

	public abstract Optional<T> mergeItem(T itemOne, T itemTwo);

	public abstract void postAdd(T visitingEntity);

	public void add(List<T> loads) {
		loads.forEach(this::add);
	}

	public boolean remove(T visitingEntity) {
		if (visitingEntity == null) {
			return false;
		}
		return getItems().remove(visitingEntity);
	}

	/**
	 * Puts newItem at orgItem's position; returns false for null arguments, for the same reference
	 * passed twice, or when orgItem is not in the list.
	 */
	public boolean replace(T orgItem, T newItem) {
		if (orgItem == null || newItem == null) {
			return false;
		} else if (orgItem == newItem) {
			return false;
		} else {
			int pos = getItems().indexOf(orgItem);
			boolean replacedDone = false;
			if (pos >= 0) {
				getItems().add(pos, newItem);
				getItems().remove(orgItem);
				replacedDone = true;
			}
			return replacedDone;
		}
	}

	public Optional<T> get(String key) {
		return Optional.ofNullable(getItem(key));
	}
}
