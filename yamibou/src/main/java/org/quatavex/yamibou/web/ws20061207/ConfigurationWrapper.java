/*
 * Converts a Configuration record to a web-service bean and back. The record constructor copies
 * id, type and value, and createConfiguration builds a new Configuration from them, so all three
 * fields carry over unchanged in a round trip.
 */
package org.quatavex.yamibou.web.ws20061207;

import org.quatavex.yamibou.record.Configuration;

public class ConfigurationWrapper {
	private UUIDWrapper id;
	private Configuration.Type configurationType;
	private String value;
	
	public ConfigurationWrapper() {
		super();
	}
	
	public ConfigurationWrapper(Configuration configuration) {
		super();
		this.id = new UUIDWrapper(configuration.getId());
		this.configurationType = configuration.getConfigurationType();
		this.value = configuration.getValue();
	}
	
	/**
	 * id must be set, since toUUID is called on it; type and value are copied as they are, null
	 * included.
	 */
	public Configuration createConfiguration() {
		Configuration configuration = new Configuration();
		configuration.setId(id.toUUID());
		configuration.setValue(value);
		configuration.setConfigurationType(configurationType);
		return configuration;
	}

	public UUIDWrapper getId() {
		return id;
	}

	public void setId(UUIDWrapper id) {
		this.id = id;
	}

	public Configuration.Type getConfigurationType() {
		return configurationType;
	}

	public void setConfigurationType(Configuration.Type configurationType) {
		this.configurationType = configurationType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
