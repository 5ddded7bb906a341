// Replacement for com.bigkoo.convenientbanner.holder.CBViewHolderCreator of ConvenientBanner (not
// served by any registry reachable here): makes a Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
