// Stand-in for Adobe Target's request parameters (com.adobe.marketing.mobile:target, not served
// here). Only the members the app calls.
package com.adobe.marketing.mobile.target;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TargetParameters {
    private final Map<String, String> parameters;

    private TargetParameters(Map<String, String> parameters) {
        this.parameters = Collections.unmodifiableMap(parameters);
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public static final class Builder {
        private final Map<String, String> parameters = new HashMap<>();

        public Builder parameters(Map<String, String> values) {
            parameters.putAll(values);
            return this;
        }

        public TargetParameters build() {
            return new TargetParameters(new HashMap<>(parameters));
        }
    }
}
