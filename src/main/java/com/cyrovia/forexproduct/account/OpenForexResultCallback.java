package com.cyrovia.forexproduct.account;

import android.app.Activity;
import android.content.Intent;

import com.cyrovia.bean.openForexBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.webview.H5BridgeManager;

/**
 * Handles the reply to an account-opening request for OpenForexAccount. It shows the loading view
 * at start and hides it in onData, onMessage and prepareResult. A positive result is stored as
 * mt4Id, and the activity then returns RESULT_OK with an empty intent and finishes. Any other
 * result only shows the server message.
 */
class OpenForexResultCallback extends JsonResponseHandler<openForexBean> {
  final OpenForexAccount account ;
  OpenForexResultCallback(OpenForexAccount account) {
    this.account = account;
  }
  @Override
  public void onStart(){
    super.onStart();
    account.showLoading();
  }
  @Override
  public void onData( openForexBean reponseObject ){
    account.hideLoading();

    if( reponseObject.getResult() > 0 ){
      // The web bridge is notified only when its current title is this same key, and its data is
      // cleared first.
      if( "H5_OPENFOREXACCOUNT".equals( H5BridgeManager.getInstance().getTitle() ) ) {
        H5BridgeManager.getInstance().setData( null );
        H5BridgeManager.getInstance().callH5Handler( "H5_OPENFOREXACCOUNT" );
      }
      account.sessionManager.mt4Id().put(reponseObject.getResult());
      account.showToast("外汇账户开户成功,请刷新账户页面");

      Intent returnIntent = new Intent();
      account.setResult(Activity.RESULT_OK,returnIntent);
      account.finish();
    }else{
      account.showMessage( reponseObject.getMessage() );
    }
  }

  @Override
  public void onMessage( String responseMessage ){
    account.hideLoading();
    account.showMessage(responseMessage);
  }
  
  @Override
  public void prepareResult(){
    super.prepareResult();
    account.hideLoading();
  }
}
