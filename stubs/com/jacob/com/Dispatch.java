// Stand-in for Word behind JACOB, for machines without Windows and Word: it converts nothing and
// prints each call it receives, with what the caller passed.
package com.jacob.com;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Dispatch {

    /** What this object stands for in the printed calls: a ProgID, a property or a call. */
    protected final String mStrName;

    public Dispatch(String iStrName) {
        mStrName = iStrName;
    }

    public static Variant call(Dispatch iDispatch, String iStrName, Object iArg1) {
        return callN(iDispatch, iStrName, iArg1);
    }

    public static Variant call(Dispatch iDispatch, String iStrName, Object iArg1, Object iArg2) {
        return callN(iDispatch, iStrName, iArg1, iArg2);
    }

    /** Prints "Target.Name arg | arg", the elements of an array argument each as one. */
    protected static Variant callN(Dispatch iDispatch, String iStrName, Object... iArrArgs) {
        List<String> mListArgs = new ArrayList<String>();
        for (Object mArg : iArrArgs) {
            if (mArg instanceof Object[]) {
                for (Object mElement : (Object[]) mArg) {
                    mListArgs.add(String.valueOf(mElement));
                }
            } else {
                mListArgs.add(String.valueOf(mArg));
            }
        }
        String mStrCall = iDispatch.mStrName + "." + iStrName;
        System.out.println(mListArgs.isEmpty() ? mStrCall : mStrCall + " " + String.join(" | ", mListArgs));
        return new Variant(new Dispatch(mStrCall));
    }
}
