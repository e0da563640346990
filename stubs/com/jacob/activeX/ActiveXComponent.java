// Stand-in for Word behind JACOB, for machines without Windows and Word: it starts no program and
// prints each call it receives, with what the caller passed.
package com.jacob.activeX;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class ActiveXComponent extends Dispatch {

    public ActiveXComponent(String iStrProgId) {
        super(iStrProgId);
        System.out.println("new ActiveXComponent " + iStrProgId);
    }

    public Variant getProperty(String iStrName) {
        System.out.println(mStrName + ".getProperty " + iStrName);
        return new Variant(new Dispatch(iStrName));
    }

    public Variant invoke(String iStrName, Variant[] iArrArgs) {
        return callN(this, iStrName, (Object[]) iArrArgs);
    }
}
