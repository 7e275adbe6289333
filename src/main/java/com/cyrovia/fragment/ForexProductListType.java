/*
 * Gson TypeToken that captures the type ArrayList<ForexProuductBean> so JSON can be read into a
 * typed list; it also keeps the fragment it was given.
 */
package com.cyrovia.fragment;

import com.google.gson.reflect.TypeToken;
import com.cyrovia.bean.forex.ForexProuductBean;

import java.util.ArrayList;

class ForexProductListType extends TypeToken<ArrayList<ForexProuductBean>> {

    ForexProductListType(SingleForcexProductFragment singleforcexproductfragment) {
        super();
        fragment = singleforcexproductfragment;
    }

    private final SingleForcexProductFragment fragment;
}
