/*
 * Settings page whose four rows open the user agreement, privacy policy, about screen and
 * personalisation screen, each through a static start helper.
 */
package com.zallador.newmirror.fragment

import android.view.View
import app.ui.base.BaseDialogFragment
import com.zallador.common.activity.AboutActivity
import com.zallador.common.activity.PrivacyActivity
import com.zallador.newmirror.R
import com.zallador.newmirror.activity.IndividuationActivity
import com.zallador.newmirror.databinding.FragmentMineBinding
import delegate.viewBinding

class MineFragment : BaseDialogFragment(R.layout.fragment_mine) {
    private val binding by viewBinding(FragmentMineBinding::bind)

    override fun initViews() {
        // Rows are lettered rather than named: A opens About, B Individuation, C the user
        // agreement and D the privacy policy.
        binding.layoutC.setOnClickListener { onUserAgreementClick(it) }
        binding.layoutD.setOnClickListener { onPrivacyPolicyClick(it) }
        binding.layoutA.setOnClickListener { onAboutClick(it) }
        binding.layoutB.setOnClickListener { onIndividuationClick(it) }
    }

    /**
     * Nothing to load here, because all wiring happens in initViews.
     */
    override fun initData() {
    }

    //region 点击事件
    /**
     * 用户协议
     */
    private fun onUserAgreementClick(v: View) {
            // The first argument picks the document: 0 opens the user agreement, and 1 opens the
            // privacy policy in the next handler.
            PrivacyActivity.start(0, requireActivity())
    }


    /**
     * 隐私政策
     */
    private fun onPrivacyPolicyClick(v: View) {
            PrivacyActivity.start(1, requireActivity())
    }

    /**
     * 关于应用
     */
    private fun onAboutClick(v: View) {
        // Unlike PrivacyActivity.start, this helper and IndividuationActivity.start take no
        // activity argument.
        AboutActivity.start()
    }

    /**
     *  个性设置
     */
    private fun onIndividuationClick(v: View) {
        IndividuationActivity.start()
    }
    //endregion
    
}
