package com.valtavo.jopt.revision.algorithm.greedy.savings;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper over a java list that slices a copy of the original list into
 * sublists of size <b>chunkSize</b>. Each chunk is returned as a new list.
 */
public final class ChunkedList<T> extends AbstractList {

	private final List<T> items;
	private final int chunkSize;

	private ChunkedList(List<T> list, int chunkSize) {
		// The list is copied, so later changes to the caller's list do not alter the chunks.
		this.items = new ArrayList<>(list);
		this.chunkSize = chunkSize;
	}

	public static <T> ChunkedList<T> partition(List<T> list, int chunkSize) {
		// non-positive sizes fall back to chunks of 10
		return new ChunkedList<>(list, chunkSize > 0 ? chunkSize : 10);
	}

	private List<T> getChunk(int chunkIndex) {
		int chunkBegin = chunkIndex * chunkSize;
		int chunkEnd = Math.min(chunkBegin + chunkSize, items.size());

		// Example: 25 items in chunks of 10 give indices 0 to 2, and index 2 covers items 20 to
		// 24. Index 3 would begin at 30, past the end at 25, and throws.
		if (chunkBegin >= chunkEnd)
			throw new IndexOutOfBoundsException("Index " + chunkIndex + " is out of the list range <0," + (size() - 1) + ">");

		return new ArrayList<>(items.subList(chunkBegin, chunkEnd));
	}

	public final List<List<T>> getChunks() {

		final int size = size();
		List<List<T>> res = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			res.add(getChunk(i));
		}

		return res;
	}

	@Override
	public final int size() {
		// The count rounds up, so 25 items in chunks of 10 give 3 chunks and an empty list gives
		// 0.
		return (int) Math.ceil((double) items.size() / (double) chunkSize);
	}

	@Override
	public final Object get(int index) {
		return getChunk(index);
	}

}
