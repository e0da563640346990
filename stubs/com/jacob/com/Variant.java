// Stand-in for Word behind JACOB, for machines without Windows and Word: a value passed to or
// returned from a call.
package com.jacob.com;

public class Variant {

    private final Object mValue;

    public Variant(Object iValue) {
        mValue = iValue;
    }

    public Dispatch toDispatch() {
        return (Dispatch) mValue;
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
