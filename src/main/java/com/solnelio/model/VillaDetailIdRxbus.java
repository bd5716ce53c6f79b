/*
 * Mutable holder for one int villaid; toString prints it as VillaDetailIdRxbus{villaid=N}.
 */
package com.solnelio.model;

public class VillaDetailIdRxbus {
    private int villaid;

    public VillaDetailIdRxbus(int villaid) {
        this.villaid = villaid;
    }

    /**
     * Leaves villaid at 0 until setVillaid is called.
     */
    public VillaDetailIdRxbus() {

    }

    public int getVillaid() {
        return villaid;
    }

    public void setVillaid(int villaid) {
        this.villaid = villaid;
    }

    @Override
    public String toString() {
        return "VillaDetailIdRxbus{" +
                "villaid=" + villaid +
                '}';
    }
}
