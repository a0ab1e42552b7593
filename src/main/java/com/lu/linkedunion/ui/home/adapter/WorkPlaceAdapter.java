/*
 * Renders a form as a RecyclerView list and writes the user's input straight back into the shared
 * list of FormModel rows. getItemViewType returns each row's row type, which onCreateViewHolder
 * uses to pick a layout and holder; for several types a stored theme of "2" selects an alternative
 * layout. onBindViewHolder switches on the same row type to cast the holder, fill it from the
 * model and attach listeners that update the model. A dropdown change clears and refilters the row
 * that depends on it, and the single checkbox copies row 2's value into its lock flag; both then
 * rebind every row. The button row hands the whole list to the submit listener.
 */
package com.lu.linkedunion.ui.home.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.linkedunion.R;
import com.lu.linkedunion.custom_views.CustomEditText;
import com.lu.linkedunion.listeners.SubmitMemberInfoListener;
import com.lu.linkedunion.ui.member_profile.model.FormModel;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;
import com.thomashaertel.widget.MultiSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no copy of the form: the constructor stores the caller's list itself, so every value a
 * holder writes into a FormModel is what the submit callback later receives.
 */
public class WorkPlaceAdapter extends RecyclerView.Adapter<WorkPlaceAdapter.ViewHolder> {
    /**
     * Used for resources, colours and the ArrayAdapters and Dialogs built during binding. The
     * inner TitleViewHolder also reads it for screen density.
     */
    public final Context context;
    /**
     * Rows in display order, where the list index is the adapter position. The row at index 2 also
     * decides the lock state of every text-field row.
     */
    private final List<FormModel> formData;
    /**
     * Static, so a listener set through any adapter instance replaces the one seen by all
     * instances.
     */
    private static OnItemClickListener listener;
    /**
     * Receives the whole formData list when the left button of a button row is clicked. It stays
     * null until setSubmitButtonListener is called, and while it is null those clicks do nothing.
     */
    private SubmitMemberInfoListener submitListener;
    /**
     * Set by a dropdown selection that differs from the stored value and reset once the dependent
     * row has been updated. A selection event that repeats the stored value therefore changes
     * nothing.
     */
    private boolean valueChanged = false;


    /**
     * Supplies the input method service and the focused view that hideKeyboard needs.
     */
    Activity activity;

    /**
     * Only stores the three references; nothing is inflated or bound until the RecyclerView asks
     * for holders.
     */
    public WorkPlaceAdapter(Context context, Activity activity, List<FormModel> formData) {
        this.context = context;
        this.formData = formData;
        this.activity = activity;
    }


    /**
     * Maps the row type from getItemViewType to a layout and holder class. For text fields, text
     * views, dropdowns, buttons, multi-selects and production rows, a stored theme of "2" picks
     * the alternative layout. The holder class chosen here for a type must match the cast that
     * onBindViewHolder makes for the same type.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case 1: // Title
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.title, viewGroup, false);
                return new TitleViewHolder(view);
            case 2: // Subtitle
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subtitle, viewGroup, false);
                return new SubtitleViewHolder(view);
            case 3: // Text field
                if (SharedPreferenceHandler.getTheme().equals("2")) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.textfield_cell_theme2, viewGroup, false);
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.textfield_cell_theme1, viewGroup, false);
                }
                return new TextFieldViewHolder(view);
            case 4: // Text view
                if (SharedPreferenceHandler.getTheme().equals("2")) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.textview_cell_theme2, viewGroup, false);
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.textview_cell_theme1, viewGroup, false);
                }
                // Text view rows reuse TextFieldViewHolder, so both text layouts in both themes
                // need the asterisk, titleLabel and textField ids.
                return new TextFieldViewHolder(view);
            case 5: // Dropdown
                if (SharedPreferenceHandler.getTheme().equals("2")) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dropdown_cell_theme2, viewGroup, false);
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dropdown_cell_theme1, viewGroup, false);
                }
                return new DropDownViewHolder(view);
            case 6: // Separator
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.separator, viewGroup, false);
                // Separators use the base holder, whose only field is the div view coloured during
                // binding.
                return new ViewHolder(view);
            case 7: // Buttons
                if (SharedPreferenceHandler.getTheme().equals("2")) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.buttons_cell_theme2, viewGroup, false);
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.buttons_cell_theme1, viewGroup, false);
                }
                return new ButtonsViewHolder(view);
            case 8: // Switch
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.switch_cell, viewGroup, false);
                return new SwitchViewHolder(view);
            case 9: // Multi-select dropdown
                if (SharedPreferenceHandler.getTheme().equals("2")) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multiselectdropdown_cell_theme2, viewGroup, false);
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multiselectdropdown_cell_theme1, viewGroup, false);
                }
                return new MultipleDropDownViewHolder(view);
            case 10:  // Date
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.date_cell, viewGroup, false);
                return new DateViewHolder(view);
            case 11: // single checkbox
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_checkbox_textview_cell, viewGroup, false);
                return new SingleCheckboxViewHolder(view);
            case 12: // multiple checkboxes
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multiple_checkbox_textview_cell, viewGroup, false);
                return new MultipleCheckboxViewHolder(view);
            case 13: // terms checkboxes
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.terms_checkbox_cell, viewGroup, false);
                return new TermsCheckboxViewHolder(view);
            case 14: // request notification checkbox
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.req_noti_checkbox_cell, viewGroup, false);
                return new ReqNotiCheckboxViewHolder(view);
            case 15: // Production
                if (SharedPreferenceHandler.getTheme().equals("2")) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.production_cell, viewGroup, false);
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.production_cell_theme1, viewGroup, false);
                }
                return new ProductionViewHolder(view);
            default:
                return null;
        }
    }

    /**
     * Hides the soft keyboard using the window token of whichever view in the activity currently
     * has focus. It is called when a text field or production field reports the Done action.
     */
    public void hideKeyboard() {
        //Hide Keyboard
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Reads the row at this position and switches on its row type. Each branch sets text from the
     * model, then attaches listeners whose lambdas capture this position and write back into
     * formData.get(position). Holders are recycled, so each branch resets every view state and
     * listener it uses instead of relying on layout defaults.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        FormModel form = formData.get(position);
        // A null row leaves the holder showing whatever it displayed for its previous row.
        if (form == null) return;

        switch (form.getRowType()) {
            case 1:
                TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                titleViewHolder.titleLabel.setText(form.title);
                break;
            case 2:
                final SubtitleViewHolder subTitleViewHolder = (SubtitleViewHolder) viewHolder;
                subTitleViewHolder.titleLabel.setText(form.title);
                break;
            case 3:

                final TextFieldViewHolder textFieldHolder = (TextFieldViewHolder) viewHolder;
                // The required marker is hidden for every plain text field.
                textFieldHolder.asterisk.setVisibility(View.GONE);

                textFieldHolder.titleLabel.setText(form.title);
                textFieldHolder.textField.setHint(form.placeHolder);
                // The old watcher must be detached before setText. Otherwise setting this row's
                // value would fire the watcher left from the holder's previous row and copy the
                // text into that row's model.
                textFieldHolder.textField.removeTextChangedListener(textFieldHolder.watcher);
                textFieldHolder.textField.setText(form.value);

                // Every text field takes its lock state from the isLocked string of the row at
                // index 2, compared with "true" regardless of case. A locked field is disabled,
                // and its label uses the tint colour instead of the theme text colour.
                if (formData.get(2).isLocked.toLowerCase().equals("true")) {
                    textFieldHolder.textField.setEnabled(false);
                    textFieldHolder.titleLabel.setTextColor(context.getResources().getColor(R.color.tintColor));
                } else {
                    textFieldHolder.textField.setEnabled(true);
                    textFieldHolder.titleLabel.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
                }

                // The input type is set on every bind because a recycled holder may last have
                // shown the phone field.
                if (form.apiKey.equals("reporterPhoneNumber")) {
                    textFieldHolder.textField.setInputType(InputType.TYPE_CLASS_PHONE);
                } else {
                    textFieldHolder.textField.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                // Only afterTextChanged does any work. It copies the field's whole current text
                // into the model, so the model holds the full contents after each edit.
                textFieldHolder.watcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence chars, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        FormModel m = formData.get(position);
                        m.value = textFieldHolder.textField.getText().toString();
                    }
                };
                textFieldHolder.textField.addTextChangedListener(textFieldHolder.watcher);

                // Consumes only the Done action, which hides the keyboard. Any other action
                // returns false, so the default handling still runs.
                textFieldHolder.textField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            hideKeyboard();
                            handled = true;
                        }
                        return handled;
                    }
                });

                break;
            case 4:
                // Bound like a text field, but without lock state, input type or Done handling.
                final TextFieldViewHolder textViewHolder = (TextFieldViewHolder) viewHolder;
                textViewHolder.titleLabel.setText(form.title);
                textViewHolder.textField.setHint(form.placeHolder);
                textViewHolder.textField.removeTextChangedListener(textViewHolder.watcher);
                textViewHolder.textField.setText(form.value);

                textViewHolder.watcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence chars, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        FormModel m = formData.get(position);
                        m.value = textViewHolder.textField.getText().toString();
                    }
                };
                textViewHolder.textField.addTextChangedListener(textViewHolder.watcher);

                break;
            case 5:
                final DropDownViewHolder dropDownViewHolder = (DropDownViewHolder) viewHolder;
                dropDownViewHolder.titleLabel.setText(form.title);
                // Index 0 holds a fixed prompt, and the option labels follow it.
                List<String> dataList = new ArrayList();
                dataList.add("Select Studio/Company");
                for (int i = 0; i < form.dropDownData.size(); i++) {
                    // Each raw entry is split with the utility helper, and only its last part is
                    // shown, in upper case.
                    String[] individualData = Utility.splitDropdownData(form.dropDownData.get(i));
                    dataList.add(individualData[individualData.length - 1].toUpperCase());
                }
                // Sorting only the sublist from index 1 keeps the prompt on top while ordering the
                // labels. For example, prompt, "B", "A" becomes prompt, "A", "B".
                Collections.sort(dataList.subList(1, dataList.size()));
                ArrayAdapter<String> dropDownSpinnerAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, dataList);
                dropDownViewHolder.dropDown.setAdapter(dropDownSpinnerAdapter);
                // Preselects the first entry equal to the stored value, ignoring case, and passes
                // false to skip the selection animation. An empty or null value preselects
                // nothing.
                if (form.value != null && !form.value.isEmpty()) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).toLowerCase().equals(form.value.toLowerCase())) {
                            dropDownViewHolder.dropDown.setSelection(i, false);
                            break;
                        }
                    }
                }

                // The listener is replaced on every bind. It works on the captured form object
                // rather than re-reading formData.
                dropDownViewHolder.dropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position1, long id1) {
                        String value = dropDownViewHolder.dropDown.getSelectedItem().toString();
                        // A selection whose text equals the select-one string resource is stored
                        // as an empty value.
                        if (value.equals(context.getResources().getString(R.string.select_one_option))) {
                            value = "";
                        }
                        // Only a real change goes further. For example, a stored "acme" and a
                        // selected "ACME" compare equal after lower-casing, so no dependent row is
                        // reset.
                        if (!value.toLowerCase().equals(form.value.toLowerCase())) {
                            valueChanged = true;
                        }
                        if (valueChanged) {
                            form.value = value;
                            // Searches for the first row whose dependentOn equals this row's
                            // apiKey. Nothing is matched when this row's apiKey is null or empty,
                            // and rows whose dependentOn is null are skipped.
                            for (int w = 0; w < formData.size(); w++) {
                                if (form.apiKey != null) {
                                    if (!form.apiKey.isEmpty()) {
                                        if (formData.get(w).dependentOn != null) {
                                            if (formData.get(w).dependentOn.equals(form.apiKey)) {
                                                // The dependent's own selection is cleared because
                                                // its option list is about to change.
                                                formData.get(w).value = "";
                                                // Builds the dependent's new options from its
                                                // dependentDropDownData if present, otherwise from
                                                // its current dropDownData. It keeps each entry
                                                // whose first part equals the selected label,
                                                // ignoring case, and stores that entry's last part
                                                // in upper case. For example, an entry split into
                                                // "X" then "Y" adds "Y" only when "X" is selected.
                                                // Case-insensitive matching is needed because the
                                                // selected label was upper-cased for display.
                                                List<String> list = new ArrayList();
                                                if (formData.get(w).dependentDropDownData != null) {
                                                    for (int i1 = 0; i1 < formData.get(w).dependentDropDownData.size(); i1++) {
                                                        String[] individualData = Utility.splitDropdownData(formData.get(w).dependentDropDownData.get(i1));
                                                        // Filter dependents values based on selected value
                                                        if (individualData[0].equalsIgnoreCase(value)) {
                                                            list.add(individualData[individualData.length - 1].toUpperCase());
                                                        }
                                                    }
                                                } else if (formData.get(w).dropDownData != null) {
                                                    for (int i2 = 0; i2 < formData.get(w).dropDownData.size(); i2++) {
                                                        String[] individualData = Utility.splitDropdownData(formData.get(w).dropDownData.get(i2));
                                                        // Filter dependents values based on selected value
                                                        if (individualData[0].equalsIgnoreCase(value)) {
                                                            list.add(individualData[individualData.length - 1].toUpperCase());
                                                        }
                                                    }
                                                }
                                                // Replaces the dependent's options and rebinds the
                                                // whole list so its spinner shows them. The break
                                                // stops at the first dependent found, so each change
                                                // refilters only one row.
                                                formData.get(w).setDropDownData(list);
                                                notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Reset so the next callback is judged only by its own comparison.
                            valueChanged = false;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                break;
            case 6:
                // The separator colour follows the theme text colour read at bind time.
                viewHolder.div.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
                break;
            case 7:
                final ButtonsViewHolder buttonsViewHolder = (ButtonsViewHolder) viewHolder;
                // The left button's hint comes from placeHolder; the right button is given its
                // title but kept hidden.
                buttonsViewHolder.leftButton.setHint(form.placeHolder);
                buttonsViewHolder.rightButton.setText(form.rightButtonTitle);
                buttonsViewHolder.rightButton.setVisibility(View.GONE);
                // Passes the shared list itself, which holds every value the other rows have
                // written back.
                buttonsViewHolder.leftButton.setOnClickListener(v -> {
                    if (submitListener != null) {
                        submitListener.callback(formData);
                    }
                });
                break;
            case 8:
                final SwitchViewHolder switchFeildHolder = (SwitchViewHolder) viewHolder;
                switchFeildHolder.titleLabel.setText(form.title);

                // "yes" or "true" in any case turns the switch on; every other value leaves it
                // off.
                boolean value = form.value.toLowerCase().equals("yes") || form.value.toLowerCase().equals("true");
                // Clearing the listener first stops setChecked from running the previous row's
                // listener and writing into that row's model.
                switchFeildHolder.switchToggle.setOnCheckedChangeListener(null);
                switchFeildHolder.switchToggle.setChecked(value);

                switchFeildHolder.switchToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Writes "YES" or "NO", which the check above reads back as on or off on the
                    // next bind.
                    form.value = isChecked ? "YES" : "NO";
                });
                break;
            case 9:

                final MultipleDropDownViewHolder multipleDropDownViewHolder = (MultipleDropDownViewHolder) viewHolder;
                multipleDropDownViewHolder.titleLabel.setText(form.title);
                multipleDropDownViewHolder.dropDown.setDefaultText(form.placeHolder);

                // Labels are built like the single dropdown's, from each entry's last part in
                // upper case, but with no prompt entry and a full sort. Index i in this list
                // therefore matches index i of the selection array.
                List<String> multipleDropDownData = new ArrayList();

                for (int i = 0; i < form.dropDownData.size(); i++) {
                    String[] individualData = Utility.splitDropdownData(form.dropDownData.get(i));
                    multipleDropDownData.add(individualData[individualData.length - 1].toUpperCase());
                }
                Collections.sort(multipleDropDownData);

                ArrayAdapter<String> multipleDropDownAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, multipleDropDownData);
                multipleDropDownViewHolder.dropDown.setAdapter(multipleDropDownAdapter, false, new MultiSpinner.MultiSpinnerListener() {
                    // Rebuilds the value from scratch on every change by joining the selected
                    // labels in list order with "*****". For example, picking items 0 and 2 of A,
                    // B, C stores "A*****C" and shows "A, C". When nothing is selected, the value
                    // becomes empty and the displayed text is left unchanged.
                    @Override
                    public void onItemsSelected(boolean[] selected) {
                        // Join the selected items with the multi-select separator
                        form.value = "";
                        for (int i = 0; i < multipleDropDownData.size(); i++) {

                            if (selected[i]) {
                                if (form.value.isEmpty()) {
                                    form.value = multipleDropDownData.get(i);
                                } else {
                                    form.value += "*****" + multipleDropDownData.get(i);
                                }
                            }
                        }
                        if (!form.value.equals("")) {
                            multipleDropDownViewHolder.dropDown.setText(form.value.replace("*****", ", "));
                        }
                    }
                });


                // Restores the selection by splitting the stored value with the same utility
                // helper and marking each label that equals one of the pieces. Labels are compared
                // exactly here, so case matters.
                List<String> selectedListItems = new ArrayList();
                selectedListItems.addAll(Arrays.asList(Utility.splitDropdownData(form.value)));
                // The array has exactly one flag per label, in the sorted order used by the
                // listener above.
                boolean[] booleanArray = new boolean[multipleDropDownData.size()];
                for (int j = 0; j < multipleDropDownData.size(); j++) {
                    if (selectedListItems.contains(multipleDropDownData.get(j))) {
                        booleanArray[j] = true;
                    }
                }
                multipleDropDownViewHolder.dropDown.setSelected(booleanArray);


                // Text is shown only when the value contains something besides spaces; otherwise
                // the default text set from placeHolder stays.
                if (!form.value.replace(" ", "").isEmpty()) {
                    multipleDropDownViewHolder.dropDown.setText(form.value.replace("*****", ", "));
                }

                break;
            case 10:
                //Date
                final DateViewHolder dateViewHolder = (DateViewHolder) viewHolder;
                dateViewHolder.titleLabel.setText(form.title);
                dateViewHolder.textField.setHint(form.placeHolder);
                dateViewHolder.textField.setText(form.value);
                // A new dialog is built on every bind. Its custom picker layout supplies the set
                // button and the DatePicker stored on the holder.
                dateViewHolder.calendarDialog = new Dialog(context);
                dateViewHolder.calendarDialog.setContentView(R.layout.custom_date_picker);
                dateViewHolder.setDate = dateViewHolder.calendarDialog.findViewById(R.id.setDate);
                dateViewHolder.datePicker = dateViewHolder.calendarDialog.findViewById(R.id.datePicker);

                // The field itself is not typed into; tapping it opens the dialog.
                dateViewHolder.textField.setOnClickListener(v -> {
                    dateViewHolder.calendarDialog.show();
                });

                dateViewHolder.setDate.setOnClickListener(v -> {
                    int year = dateViewHolder.datePicker.getYear();
                    // DatePicker months start at zero, hence the +1. Day 5 of month index 2 in
                    // year Y is written "5/3/Y", with no zero padding.
                    int month = dateViewHolder.datePicker.getMonth() + 1;
                    int day = dateViewHolder.datePicker.getDayOfMonth();

                    String strDate = day + "/" + month + "/" + year;
                    dateViewHolder.textField.setText(strDate);
                    // The model is updated from the field's new text, and only then does the
                    // dialog close.
                    FormModel m = formData.get(position);
                    m.value = dateViewHolder.textField.getText().toString();
                    dateViewHolder.calendarDialog.dismiss();
                });
                break;
            case 11:
                // Single CheckBox
                final SingleCheckboxViewHolder singleCheckboxViewHolder = (SingleCheckboxViewHolder) viewHolder;
                singleCheckboxViewHolder.titleLabel.setText(form.title);
                singleCheckboxViewHolder.checkboxValue.setText(form.placeHolder);
                singleCheckboxViewHolder.checkbox01.setOnCheckedChangeListener(null);
                // Only the exact string "true" checks the box. The listener is cleared first so
                // this setChecked does not run the previous row's listener.
                singleCheckboxViewHolder.checkbox01.setChecked(form.value.equals("true"));
                singleCheckboxViewHolder.checkbox01.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        FormModel m = formData.get(position);
                        m.value = "true";
                    } else {
                        FormModel m = formData.get(position);
                        m.value = "false";

                    }
                    // After storing this row's value, copies row 2's value into row 2's own lock
                    // flag. It then rebinds every row so text fields pick up the new enabled state
                    // and label colour.
                    if (formData.get(2).value.toLowerCase().equals("true")) {
                        formData.get(2).isLocked = "true";
                    } else {
                        formData.get(2).isLocked = "false";
                    }
                    notifyDataSetChanged();
                });
                break;
            case 12:
                // Multiple CheckBoxes
                final MultipleCheckboxViewHolder multipleCheckboxViewHolder = (MultipleCheckboxViewHolder) viewHolder;
                multipleCheckboxViewHolder.titleLabel.setText(form.title);
                multipleCheckboxViewHolder.checkboxValue01.setText(form.checkboxValue01);
                multipleCheckboxViewHolder.checkboxValue02.setText(form.checkboxValue02);
                // Checking one box unchecks the other. Checking box 1 first unchecks box 2, whose
                // listener writes "false", and then writes "true"; checking box 2 ends with
                // "false". So the value is "true" only while box 1 is the checked one.
                multipleCheckboxViewHolder.checkbox01.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    AppLog.e("checkBox01", "Clicked");
                    if (isChecked) {
                        multipleCheckboxViewHolder.checkbox02.setChecked(false);
                        FormModel m = formData.get(position);
                        m.value = "true";
                    } else {
                        FormModel m = formData.get(position);
                        m.value = "false";
                    }
                });
                multipleCheckboxViewHolder.checkbox02.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    AppLog.e("checkBox02", "Clicked");
                    if (isChecked) {
                        multipleCheckboxViewHolder.checkbox01.setChecked(false);
                        FormModel m = formData.get(position);
                        m.value = "false";
                    } else {
                        FormModel m = formData.get(position);
                        m.value = "false";
                    }
                });
                break;
            case 13:
                // Terms CheckBox
                final TermsCheckboxViewHolder termsCheckboxViewHolder = (TermsCheckboxViewHolder) viewHolder;
                // Terms rows show only the placeHolder text beside the box and have no title
                // label.
                termsCheckboxViewHolder.checkboxValue.setText(form.placeHolder);
                termsCheckboxViewHolder.checkbox01.setOnCheckedChangeListener(null);
                termsCheckboxViewHolder.checkbox01.setChecked(form.value.equals("true"));
                // Unlike the single checkbox, a change here updates only this row and does not
                // rebind the list.
                termsCheckboxViewHolder.checkbox01.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        FormModel m = formData.get(position);
                        m.value = "true";
                    } else {
                        FormModel m = formData.get(position);
                        m.value = "false";

                    }
                });
                break;
            case 14:
                // Request notification CheckBox
                final ReqNotiCheckboxViewHolder reqNotiCheckboxViewHolder = (ReqNotiCheckboxViewHolder) viewHolder;
                reqNotiCheckboxViewHolder.checkboxValue.setText(form.placeHolder);
                reqNotiCheckboxViewHolder.checkbox01.setOnCheckedChangeListener(null);
                reqNotiCheckboxViewHolder.checkbox01.setChecked(form.value.equals("true"));
                reqNotiCheckboxViewHolder.checkbox01.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        FormModel m = formData.get(position);
                        m.value = "true";
                    } else {
                        FormModel m = formData.get(position);
                        m.value = "false";

                    }
                });
                break;
            case 15:
                // Production TextFeild
                final ProductionViewHolder productionViewHolder = (ProductionViewHolder) viewHolder;
                productionViewHolder.productionTitleLabel.setText(form.title);
                productionViewHolder.productionTextField.setHint(form.placeHolder);
                // Uses the same remove-then-add watcher cycle as text fields, so an old watcher
                // cannot write this row's text into another row.
                productionViewHolder.productionTextField.removeTextChangedListener(productionViewHolder.watcher);
                productionViewHolder.productionTextField.setText(form.value);
                productionViewHolder.watcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence chars, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        FormModel m = formData.get(position);
                        m.value = productionViewHolder.productionTextField.getText().toString();
                    }
                };
                productionViewHolder.productionTextField.addTextChangedListener(productionViewHolder.watcher);

                // Done hides the keyboard and consumes the event; other actions fall through to
                // default handling.
                productionViewHolder.productionTextField.setOnEditorActionListener((v, actionId, event) -> {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard();
                        handled = true;
                    }
                    return handled;
                });

                break;
        }
    }

    /**
     * Replaces any previous listener. The button row reads the field only at click time, so the
     * listener can be set after binding.
     */
    public void setSubmitButtonListener(SubmitMemberInfoListener callback) {
        submitListener = callback;
    }

    /**
     * The count is read live from the shared list, so rows added to or removed from formData
     * appear only after a notify call.
     */
    @Override
    public int getItemCount() {
        return formData.size();
    }

    /**
     * The model's row type selects both the holder in onCreateViewHolder and the branch in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return formData.get(position).getRowType();
    }

    /**
     * Writes the static field, so the listener applies to every instance.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        WorkPlaceAdapter.listener = listener;
    }

    /**
     * Callback that receives the clicked item view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Base holder for every row type. It looks up a div view in each inflated layout, which
     * separator binding colours.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View div;

        public ViewHolder(View itemView) {
            super(itemView);

            this.div = itemView.findViewById(R.id.div);
        }
    }

    /**
     * Inner rather than static so it can read the adapter's context for screen density. The left
     * and right padding values of 20 and 10 are converted to pixels with that density.
     */
    public class TitleViewHolder extends ViewHolder {
        TextView titleLabel;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.titleLabel);
            titleLabel.setGravity(Gravity.LEFT | Gravity.START);
            titleLabel.setPadding(
                    Utility.convertToPX(20, context.getResources().getDisplayMetrics().density),
                    0,
                    Utility.convertToPX(10, context.getResources().getDisplayMetrics().density),
                    0);
            titleLabel.setTextSize(15);
            titleLabel.setAllCaps(false);
            titleLabel.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }

    /**
     * Styling is applied once, when the holder is created. Colours read from preferences therefore
     * reach holders created after a change, but not holders that are only being recycled.
     */
    public class SubtitleViewHolder extends ViewHolder {
        TextView titleLabel;

        public SubtitleViewHolder(View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.titleLabel);
            titleLabel.setTextSize(12);
            titleLabel.setAllCaps(false);
            titleLabel.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }


    /**
     * Serves both text field and text view rows. watcher keeps the TextWatcher attached by the
     * last bind so the next bind can remove it.
     */
    public static class TextFieldViewHolder extends ViewHolder {
        TextView asterisk;
        TextView titleLabel;
        CustomEditText textField;
        TextWatcher watcher;

        public TextFieldViewHolder(View itemView) {
            super(itemView);

            asterisk = itemView.findViewById(R.id.asterisk);
            titleLabel = itemView.findViewById(R.id.titleLabel);
            textField = itemView.findViewById(R.id.textField);
            titleLabel.setTextSize(14);

            titleLabel.setAllCaps(false);
            titleLabel.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }

    /**
     * Keeps its current watcher for the same remove-then-add cycle that text fields use.
     */
    public static class ProductionViewHolder extends ViewHolder {
        TextView productionTitleLabel;
        CustomEditText productionTextField;
        TextWatcher watcher;

        public ProductionViewHolder(View itemView) {
            super(itemView);

            productionTitleLabel = itemView.findViewById(R.id.productionTitleLabel);
            productionTextField = itemView.findViewById(R.id.productionTextField);
            productionTitleLabel.setTextSize(14);
            productionTitleLabel.setAllCaps(false);
            productionTitleLabel.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }

    /**
     * Only finds and styles the views; the spinner's adapter, selection and listener are all set
     * during each bind.
     */
    public static class DropDownViewHolder extends ViewHolder {
        TextView titleLabel;
        Spinner dropDown;

        public DropDownViewHolder(View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.titleLabel);
            dropDown = itemView.findViewById(R.id.dropdownSpinner);
            titleLabel.setTextSize(14);
            titleLabel.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }

    public static class SwitchViewHolder extends ViewHolder {
        TextView titleLabel;
        Switch switchToggle;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.titleLabel);
            switchToggle = itemView.findViewById(R.id.switchToggle);
        }
    }

    /**
     * Under theme "2", each button's existing background drawable is tinted with SRC_ATOP in its
     * colour, and its text gets the same colour. Other themes use white text on a solid
     * background. The left button uses the local button colour and the right button the state
     * button colour.
     */
    public static class ButtonsViewHolder extends ViewHolder {
        TextView rightButton;
        TextView leftButton;

        public ButtonsViewHolder(View itemView) {
            super(itemView);
            rightButton = itemView.findViewById(R.id.right_button);
            leftButton = itemView.findViewById(R.id.left_button);

            if (SharedPreferenceHandler.getTheme().equals("2")) {
                leftButton.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getLocalButtonColour()));
                leftButton.getBackground().setColorFilter(Utility.hexToColour(SharedPreferenceHandler.getLocalButtonColour()), PorterDuff.Mode.SRC_ATOP);

                rightButton.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor()));
                rightButton.getBackground().setColorFilter(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor()), PorterDuff.Mode.SRC_ATOP);
            } else {
                leftButton.setTextColor(Utility.hexToColour("#ffffff"));
                leftButton.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getLocalButtonColour()));

                rightButton.setTextColor(Utility.hexToColour("#ffffff"));
                rightButton.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor()));
            }
        }
    }

    /**
     * Holds the multi-select spinner, whose adapter, selection flags and text are set during each
     * bind.
     */
    public static class MultipleDropDownViewHolder extends ViewHolder {
        TextView titleLabel;
        MultiSpinner dropDown;

        public MultipleDropDownViewHolder(View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.titleLabel);
            dropDown = itemView.findViewById(R.id.spinnerMulti);
            titleLabel.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }

    /**
     * Declares its own div, which hides the base field, and colours it once here. The picker,
     * dialog and set button are filled in by each bind rather than by the constructor.
     */
    public static class DateViewHolder extends ViewHolder {
        View div;
        TextView titleLabel;
        TextView textField;
        DatePicker datePicker;
        Dialog calendarDialog;
        TextView setDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            div = itemView.findViewById(R.id.div);
            titleLabel = itemView.findViewById(R.id.titleLabel);
            textField = itemView.findViewById(R.id.textField);
            titleLabel.setTextSize(14);
            titleLabel.setAllCaps(false);
            titleLabel.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            this.div.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }

    /**
     * Its label uses the title id rather than titleLabel, and both the label and the text beside
     * the box take the theme text colour.
     */
    public static class SingleCheckboxViewHolder extends ViewHolder {
        TextView titleLabel;
        CheckBox checkbox01;
        TextView checkboxValue;

        public SingleCheckboxViewHolder(View itemView) {
            super(itemView);

            titleLabel = itemView.findViewById(R.id.title);
            checkbox01 = itemView.findViewById(R.id.checkBox);
            checkboxValue = itemView.findViewById(R.id.checkboxValue);
            titleLabel.setTextSize(14);
            titleLabel.setAllCaps(false);
            titleLabel.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            this.checkboxValue.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }

    /**
     * Has its own div and a note view, both coloured once here along with the label.
     */
    public static class MultipleCheckboxViewHolder extends ViewHolder {
        TextView titleLabel;
        TextView note;
        CheckBox checkbox01;
        CheckBox checkbox02;
        TextView checkboxValue01;
        TextView checkboxValue02;
        View div;

        public MultipleCheckboxViewHolder(View itemView) {
            super(itemView);

            titleLabel = itemView.findViewById(R.id.titleLabel);
            note = itemView.findViewById(R.id.notee);
            checkbox01 = itemView.findViewById(R.id.checkBox01);
            checkbox02 = itemView.findViewById(R.id.checkBox02);
            checkboxValue01 = itemView.findViewById(R.id.checkBoxValue01);
            checkboxValue02 = itemView.findViewById(R.id.checkBoxValue02);
            div = itemView.findViewById(R.id.div);
            titleLabel.setTextSize(14);
            titleLabel.setAllCaps(false);
            titleLabel.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            this.div.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
            this.note.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }

    /**
     * The checkbox and its text use terms-specific ids, so this holder fits only the terms layout.
     */
    public static class TermsCheckboxViewHolder extends ViewHolder {
        CheckBox checkbox01;
        TextView checkboxValue;

        public TermsCheckboxViewHolder(View itemView) {
            super(itemView);
            checkbox01 = itemView.findViewById(R.id.termsCheckBox);
            checkboxValue = itemView.findViewById(R.id.termsCheckboxValue);
            this.checkboxValue.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }

    /**
     * Uses the ids of the notification layout; its text takes the theme text colour at creation.
     */
    public static class ReqNotiCheckboxViewHolder extends ViewHolder {
        CheckBox checkbox01;
        TextView checkboxValue;

        public ReqNotiCheckboxViewHolder(View itemView) {
            super(itemView);
            checkbox01 = itemView.findViewById(R.id.reqNotiCheckBoxx);
            checkboxValue = itemView.findViewById(R.id.reqNotiCheckboxValue);
            this.checkboxValue.setTextColor(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()));
        }
    }

}
