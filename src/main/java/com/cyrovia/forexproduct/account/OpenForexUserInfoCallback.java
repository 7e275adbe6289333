package com.cyrovia.forexproduct.account;

import com.cyrovia.MainApplication_;
import com.cyrovia.bean.userInfoBean;
import com.cyrovia.util.JsonResponseHandler;

/**
 * Fills OpenForexAccount's identity fields from the user-info reply, with the loading view shown
 * before the request and hidden in prepareResult. A success code stores the user on the
 * application and in sessionManager, then shows a masked phone, the real name and a masked ID
 * number. Any other code marks the session logged out, removes its stored values and shows the
 * server message.
 */
class OpenForexUserInfoCallback extends JsonResponseHandler<userInfoBean> {
  final OpenForexAccount account ;

  OpenForexUserInfoCallback(OpenForexAccount account) {
    this.account = account;
  }
  @Override
  public void beforeRequest(){
    super.beforeRequest();
    account.showLoading();
  }
  @Override
  public void onData( userInfoBean reponseObject ){
    if( "success".equals(reponseObject.getCode() )){
      MainApplication_.getInstance().setUserInfo(reponseObject);
      account.sessionManager.UserStatus().put(reponseObject.getResult().getUserStatus());
      account.sessionManager.LoginPhone().put(reponseObject.getResult().getUserName());
      account.sessionManager.mt4Id().put(reponseObject.getResult().getMt4Id());
      String mobile = reponseObject.getResult().getUserName();
      // Each digit that has three digits before it and four after it becomes an asterisk, so
      // 12345678901 shows as 123****8901.
      account.phoneView.setText(mobile.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*"));
      account.nameView.setText(reponseObject.getResult().getRealName());
      String cardNo = reponseObject.getResult().getCertificateNo();
      // Keeps the first six and last four characters around five asterisks, so 1234567890123456
      // becomes 123456*****3456. A value shorter than six characters makes substring throw.
      String cardNoStr = cardNo.substring(0,6)+"*****"+cardNo.substring(cardNo.length()-4);
      account.idView.setText(cardNoStr);
    }else{
      account.sessionManager.edit().LoginState().put(false).apply();
      account.sessionManager.LockState().remove();
      account.sessionManager.LoginPhone().remove();
      account.sessionManager.UserAgent().remove();
      account.sessionManager.Userkey().remove();
      account.sessionManager.UserSecret().remove();
      account.showMessage( reponseObject.getMessage() );
    }
  }
  
  @Override
  public void onMessage( String responseMessage ){
    account.showToast(responseMessage);
  }

  @Override
  public void prepareResult(){
    super.prepareResult();
    account.hideLoading();
  }
}
