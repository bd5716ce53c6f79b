/*
 * Event that carries a list of ComboModel items, set through the constructor or the setter.
 */
package com.solnelio.EventModel;

import com.solnelio.model.ComboModel;

import java.util.ArrayList;
import java.util.List;

public class ComboEvent extends BaseEventBusBean{
    public List<ComboModel> mealLsit;

    public ComboEvent(List<ComboModel> mealLsit) {
        this.mealLsit = mealLsit;
    }
    public ComboEvent() {
    }

    /**
     * A null list gives a new empty list each time, so items added to it are not kept in the
     * event.
     */
    public List<ComboModel> getMealLsit() {
        if (mealLsit == null) {
            return new ArrayList<>();
        }
        return mealLsit;
    }

    public void setMealLsit(List<ComboModel> mealLsit) {
        this.mealLsit = mealLsit;
    }
}
