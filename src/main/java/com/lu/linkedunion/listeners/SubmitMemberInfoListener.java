/*
 * Callback that hands back the member form's data as a list of FormModel entries.
 */
package com.lu.linkedunion.listeners;

import com.lu.linkedunion.ui.member_profile.model.FormModel;

import java.util.List;

public interface SubmitMemberInfoListener {
    void callback(List<FormModel> formData);
}
