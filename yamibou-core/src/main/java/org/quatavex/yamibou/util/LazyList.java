package org.quatavex.yamibou.util;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

/**
 * 要素を必要になったときにFactoryに作らせるList。
 */
public class LazyList<T> extends AbstractList<T> {
	private final Factory<T> factory;
	private final Map<Integer, T> cache = new HashMap<Integer, T>();

	public LazyList(Factory<T> factory) {
		this.factory = factory;
	}

	@Override
	public T get(int index) {
		if (index < 0 || index >= size()) throw new IndexOutOfBoundsException(String.valueOf(index));
		if (!cache.containsKey(index)) factory.create(cache, index);
		return cache.get(index);
	}

	@Override
	public int size() {
		return factory.size();
	}

	/**
	 * LazyListの要素を作るクラス。
	 */
	public interface Factory<T> {
		/** indexの要素(とその後に続く要素)をcacheに入れます。 */
		void create(Map<Integer, T> cache, int index);

		int size();
	}
}
