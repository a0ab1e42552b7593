/*
 * Describes one row of a dynamic form. Its type string picks the row layout through getRowType,
 * and the other public fields hold the label, placeholder, API key, required and locked flags as
 * strings, the current value and the dropdown choices. Each constructor fills a different subset.
 * Fields a constructor leaves out keep their defaults of empty text or "false", while dependentOn
 * and both lists stay null until they are set.
 */
package com.lu.linkedunion.ui.member_profile.model;

import java.util.Arrays;
import java.util.List;

public class FormModel {
    private static final List<String> TYPES = Arrays.asList("title", "subtitle", "textfield", "textview", "dropdown",
            "separator", "buttons", "switch", "multiselectdropdown", "date", "singlecheckbox", "multiplecheckbox",
            "termscheckbox", "reqnoticheckbox", "production");

    public String title = "";
    public String placeHolder = "";
    public String apiKey = "";
    public String isRequired = "false";
    public String isLocked = "false";
    public String value = "";
    public String checkboxValue01 = "";
    public String checkboxValue02 = "";
    public String rightButtonTitle = "";
    public String dependentOn;
    public String type;
    public List<String> dropDownData;
    public List<String> dependentDropDownData;

    public FormModel(String type) {
        this.type = type;
    }

    public FormModel(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public FormModel(String type, String placeHolder, String rightButtonTitle) {
        this.type = type;
        this.placeHolder = placeHolder;
        this.rightButtonTitle = rightButtonTitle;
    }

    public FormModel(String title, String checkboxValue01, String checkboxValue02, String type, String apiKey, String isRequired) {
        this.title = title;
        this.checkboxValue01 = checkboxValue01;
        this.checkboxValue02 = checkboxValue02;
        this.type = type;
        this.apiKey = apiKey;
        this.isRequired = isRequired;
    }

    // isLocked: the row cannot be edited (row 2's checkbox locks and unlocks it).
    public FormModel(String title, String placeHolder, String apiKey, String isRequired, String type, String isLocked, String flagB) {
        this.title = title;
        this.placeHolder = placeHolder;
        this.apiKey = apiKey;
        this.isRequired = isRequired;
        this.type = type;
        this.isLocked = isLocked;
    }

    // View types as WorkPlaceAdapter switches on them: 1 title ... 15 production.
    public int getRowType() {
        // indexOf counts from 0, hence the +1: "date" sits at index 9 and returns 10, and
        // "production" returns 15. A type not in the list, or a null type, gives 0.
        return TYPES.indexOf(type) + 1;
    }

    public void setDropDownData(List<String> dropDownData) {
        this.dropDownData = dropDownData;
    }
}
