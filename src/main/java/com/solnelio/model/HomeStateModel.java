package com.solnelio.model;

import java.util.HashMap;

/**
 * Query parameters of a home calendar state request; they must include "year" and "month".
 */
public class HomeStateModel {
    private HashMap<String, String> params;

    public HashMap<String, String> getParams() {
        return params;
    }

    /**
     * Keeps the map passed in, so later changes to that map show through here.
     */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
