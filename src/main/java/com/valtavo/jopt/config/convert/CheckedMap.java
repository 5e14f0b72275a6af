package com.valtavo.jopt.config.convert;

import com.valtavo.jopt.config.types.IllegalConfigException;
import com.google.common.collect.ForwardingMap;

import java.util.Map;

/**
 * ForwardingMap which throws an runtime exception when accessing the map through the get method with an id not contained.
 * 
 *
 * @param <K> Key Type
 * @param <V> Value Type
 */
public class CheckedMap<K, V> extends ForwardingMap<K, V> {
	
	private Map<K, V> inner;
	
	public CheckedMap(Map<K, V> inner) {
		this.inner = inner;
	}

	@Override
	protected Map<K, V> delegate() {
		return inner;
	}
	
	@Override
	public V get(Object key) {
		// Checks containsKey first, so a key mapped to null still returns null, while an unknown
		// key throws IllegalConfigException.
		if(delegate().containsKey(key))
			return delegate().get(key);
		else
			throw new IllegalConfigException("Trying to access unknown id '"+key+"' in Config");
	}

}
