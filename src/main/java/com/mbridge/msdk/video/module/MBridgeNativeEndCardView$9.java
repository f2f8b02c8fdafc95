/*
 * Handles the result of building a dynamic view for the enclosing end card: on success it attaches
 * the view, passes on its extras, stores the processed state and signals readiness; on error it
 * only logs.
 */
package com.mbridge.msdk.video.module;

import com.mbridge.msdk.foundation.tools.Logger;
import com.mbridge.msdk.video.dynview.DynamicViewResult;
import com.mbridge.msdk.video.dynview.error.DynamicViewError;
import com.mbridge.msdk.video.dynview.listener.DynamicViewCreateListener;

final class MBridgeNativeEndCardView$9
  implements DynamicViewCreateListener
{
  final MBridgeNativeEndCardView this$0;
  
  MBridgeNativeEndCardView$9(MBridgeNativeEndCardView outer)
  {
    this.this$0 = outer;
  }
  
  @Override
  public final void onSuccess(DynamicViewResult result)
  {
    // A null result is dropped, so no view is added and readiness is never signalled.
    if (result != null)
    {
      this.this$0.addView(result.getView());
      MBridgeNativeEndCardView.setExtras(this.this$0, result.getExtras());
      MBridgeNativeEndCardView view = this.this$0;
      view.dynamicViewState = MBridgeNativeEndCardView.processDynamicView(view, result.getView());
      // Runs last, so the view is already attached and its state stored.
      MBridgeNativeEndCardView.onDynamicViewReady(this.this$0);
    }
  }
  
  @Override
  public final void onError(DynamicViewError error)
  {
    Logger.d("MBridgeBaseView", "errorMsg:" + error.getMessage());
  }
}
