/*
 * Groups up to eleven optional entries, each held in its own nested class, and every entry carries
 * the same five strings: img, bank_img, bank_gate, bank_name and pay_url. The outer class only
 * stores one reference per entry and hands it back unchanged, and none of its methods looks inside
 * an entry. All getters in this file, outer and nested, return fields exactly as stored, so any
 * entry or string never set reads as null, and callers must check each level before use.
 */
package com.solnelio.model;

public class MergeOrderBean {

    /**
     * Each of these eleven fields starts null and changes only through its own setter; no
     * constructor or method fills them, so an object made with the default constructor has every
     * entry null.
     */
    private CmbBean cmb;
    private CcbBean ccb;
    private AbcBean abc;
    private HxbBean hxb;
    private BjbankBean bjbank;
    private SpdbBean spdb;
    private GdbBean gdb;
    private CebBean ceb;
    private PsbcBean psbc;
    private PinganbankBean pinganbank;
    private ShbBean shb;

    /**
     * Hands back the stored CmbBean reference, not a copy, so setting fields on the returned
     * object changes what this MergeOrderBean holds.
     */
    public CmbBean getCmb() {
        return cmb;
    }

    /**
     * Replaces the entry outright; passing null clears it, and nothing checks the contents of the
     * new value.
     */
    public void setCmb(CmbBean cmb) {
        this.cmb = cmb;
    }

    public CcbBean getCcb() {
        return ccb;
    }

    public void setCcb(CcbBean ccb) {
        this.ccb = ccb;
    }

    public AbcBean getAbc() {
        return abc;
    }

    public void setAbc(AbcBean abc) {
        this.abc = abc;
    }

    public HxbBean getHxb() {
        return hxb;
    }

    public void setHxb(HxbBean hxb) {
        this.hxb = hxb;
    }

    public BjbankBean getBjbank() {
        return bjbank;
    }

    /**
     * Each setter accepts only its own nested type, so an object built for one entry cannot be
     * stored under another even though all the entry classes have matching fields.
     */
    public void setBjbank(BjbankBean bjbank) {
        this.bjbank = bjbank;
    }

    public SpdbBean getSpdb() {
        return spdb;
    }

    public void setSpdb(SpdbBean spdb) {
        this.spdb = spdb;
    }

    public GdbBean getGdb() {
        return gdb;
    }

    public void setGdb(GdbBean gdb) {
        this.gdb = gdb;
    }

    public CebBean getCeb() {
        return ceb;
    }

    public void setCeb(CebBean ceb) {
        this.ceb = ceb;
    }

    public PsbcBean getPsbc() {
        return psbc;
    }

    public void setPsbc(PsbcBean psbc) {
        this.psbc = psbc;
    }

    public PinganbankBean getPinganbank() {
        return pinganbank;
    }

    public void setPinganbank(PinganbankBean pinganbank) {
        this.pinganbank = pinganbank;
    }

    public ShbBean getShb() {
        return shb;
    }

    public void setShb(ShbBean shb) {
        this.shb = shb;
    }

    /**
     * Five independent strings with no defaults or checks; any subset may be null, so code reading
     * pay_url cannot assume bank_name or the images are present.
     */
    public static class CmbBean {

        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        /**
         * Returns null rather than an empty string when img was never set, which differs from the
         * getters in the other model classes of this package.
         */
        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        /**
         * Stored and returned as plain text; nothing here parses or validates it, so any format
         * rule lives with the code that calls setPay_url.
         */
        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    /**
     * Declares the same five fields as CmbBean but shares no supertype with it, so a method
     * written for CmbBean cannot take a CcbBean, and copying between them means copying each
     * field.
     */
    public static class CcbBean {

        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    /**
     * A separate copy of the same layout; a field added here appears only in AbcBean, so keeping
     * the eleven classes alike means editing each one.
     */
    public static class AbcBean {

        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    /**
     * Nothing ties bank_name here to the hxb field it is stored in; the outer class never reads
     * it, so the string holds whatever value the setter received.
     */
    public static class HxbBean {

        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    public static class BjbankBean {

        /**
         * img and bank_img are two separate fields handled the same way, so filling one leaves the
         * other null.
         */
        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    /**
     * Has no equals or hashCode override, so two SpdbBean objects with identical strings still
     * compare unequal with equals and count as different keys in hash-based collections.
     */
    public static class SpdbBean {

        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    /**
     * Has no toString override either, so printing it shows only the class name and a hash code,
     * not its five strings.
     */
    public static class GdbBean {

        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    /**
     * Holds no reference back to the MergeOrderBean that stores it, so one CebBean can be placed
     * in several outer objects, and a change made through one shows in all.
     */
    public static class CebBean {

        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    /**
     * Its setters store each String reference as given; because String is immutable, a caller
     * later reassigning its own variable does not change what is stored here.
     */
    public static class PsbcBean {

        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    /**
     * The outer accessors getPinganbank and setPinganbank follow the field name, so a rename must
     * change the field, getter, setter and this class name together to keep them matching.
     */
    public static class PinganbankBean {

        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }

    /**
     * Last of the eleven entry types; like the rest it is a static nested class, so it can be
     * created on its own with new MergeOrderBean.ShbBean() without an outer instance.
     */
    public static class ShbBean {

        private String img;
        private String bank_img;
        private String bank_gate;
        private String bank_name;
        private String pay_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBank_img() {
            return bank_img;
        }

        public void setBank_img(String bank_img) {
            this.bank_img = bank_img;
        }

        public String getBank_gate() {
            return bank_gate;
        }

        public void setBank_gate(String bank_gate) {
            this.bank_gate = bank_gate;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        /**
         * Returns null until setPay_url runs, so callers must check it before use, for example
         * before string concatenation, where null turns into the text "null".
         */
        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }
}
