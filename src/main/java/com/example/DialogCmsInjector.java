/*
 * Static injector that assigns the given RxBus to a dialog's cms field.
 */
package com.example;

import ru.tordalia.autoexpert.dialogs.BaseDesignAppDialog;

public final class DialogCmsInjector {


  public static void injectCms(BaseDesignAppDialog instance, RxBus cms) {
    instance.cms = cms;
  }
}
