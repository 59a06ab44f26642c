/*
 * Declares the presenter's bindCid operation and the view type it drives.
 */
package com.galsatix.jspushlibrary.getuipush.mvp.bind;

import mvp.base.IBaseView;

public interface BindContract {


  interface Presenter {

      void bindCid(String cid);

  }

  interface View extends IBaseView {

  }
  
}
