/*
 * Message fragment whose default input panel is the P2P_SERVICE type; all other behavior is
 * inherited.
 */
package com.netease.nim.uikit.business.session.fragment;

import com.netease.nim.uikit.business.session.module.input.InputPanel;

public class ServiceMessageFragment extends MessageFragment {

    @Override
    public InputPanel.TYPE getDefaultInputPanelType() {
        return InputPanel.TYPE.P2P_SERVICE;
    }

}
