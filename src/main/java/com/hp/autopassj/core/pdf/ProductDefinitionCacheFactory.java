package com.hp.autopassj.core.pdf;

import com.hp.autopassj.exception.AutopassJException;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one ProductDefinitionCache per product definition path.
 */
public class ProductDefinitionCacheFactory {

	private static final ProductDefinitionCacheFactory INSTANCE = new ProductDefinitionCacheFactory();

	private final Map<String, ProductDefinitionCache> m_caches = new HashMap<String, ProductDefinitionCache>();

	public static ProductDefinitionCacheFactory getInstance() {
		return INSTANCE;
	}

	public synchronized ProductDefinitionCache getProductDefinitionCache(final String argPath) throws AutopassJException {
		ProductDefinitionCache cache = m_caches.get(argPath);
		if (cache == null) {
			cache = new ProductDefinitionCache(ProductDefinitionStore.getInstance().getProductDefinition(argPath));
			m_caches.put(argPath, cache);
		}
		return cache;
	}
}
