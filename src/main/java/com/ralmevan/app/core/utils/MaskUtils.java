package com.ralmevan.app.core.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy;
import com.redmadrobot.inputmask.model.Notation;

import java.util.ArrayList;
import java.util.Collections;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

/**
 * A class for installing mask watchers on EditTexts.
 */
public class MaskUtils {

    
    private static final int VALID_PHONE_LENGTH = 11;

    /**
     * No-op watcher passed where the listener constructors require a delegate; one instance is
     * shared by every listener this object installs.
     */
    private final TextWatcher emptyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Installs the Russian phone mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installRusPhoneWatcher(EditText editText) {
        init(editText, new ExampleBehaviour() {
            @Override
            void changeSlots(Slot[] slots) {
                // The country code slot turns a typed '8' or '+' into '7'
                slots[1].setValueInterpreter(c -> {
                    // A null character stays null instead of being mapped.
                    if (c == null) {
                        return null;
                    }
                    if (c == '8' || c == '+') {
                        return '7';
                    }
                    return c;
                });

                slots[3].setFlags(slots[3].getFlags() | 4);
            }
        });
    }

    /**
     * Installs the year mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installYearWatcher(EditText editText) {
        // Curly-brace parts are fixed text and [00] is two required digits. With whole-string
        // affinity, input such as 1987 fits the 19 format and 2015 the 20 format.
        initPolyMask(editText, "{20}[00]", "{19}[00]");
    }

    /**
     * Installs the license plates mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installLicenseplatesWatcher(EditText editText) {
        // Other layouts the listener may switch to when the typed text fits them better than the
        // primary format.
        ArrayList<String> affineFormats = new ArrayList<String>() {
            {
                add("[0000][NN][009]");
                add("[NN][000][009]");
            }
        };

        // N accepts only these uppercase letters, so a lowercase letter is rejected.
        Notation notation = new Notation('N', "АВЕКМНОРСТУХ", false);

        // Primary layout is one letter, three digits, two letters, then two or three digits, for
        // example А123ВС77 or А123ВС777. Autocomplete and autoskip are both off.
        MaskedTextChangedListener listener = new MaskedTextChangedListener(
                "[N][000][NN][009]", affineFormats,
                Collections.singletonList(notation),
                AffinityCalculationStrategy.WHOLE_STRING,
                false, false, editText, emptyWatcher, (maskFilled, extractedValue, formattedValue) -> {},false);

        // addTextChangedListener adds rather than replaces, so calling this twice on one EditText
        // stacks two masks.
        editText.addTextChangedListener(listener);
    }

    /**
     * Installs the VIN mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installVinWatcher(EditText editText) {
        // Exactly 17 characters; the set is uppercase only and leaves out I, O and Q, so those
        // letters are rejected.
        initMaskedMask(editText, "[VVVVVVVVVVVVVVVVV]",
                new Notation('V', "0123456789ABCDEFGHJKLMNPRSTUVWXYZ", false));
    }

    /**
     * Installs the mileage mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installMileageWatcher(EditText editText) {
        // Every 9 is an optional digit, so anything from empty to nine digits fits.
        initMaskedMask(editText, "[999999999]");
    }

    /**
     * Installs the passport series mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installPasportSeriesWatcher(EditText editText) {
        initMaskedMask(editText, "[0000]");
    }

    /**
     * Installs the engine power mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installEnginePower(EditText editText) {
        initMaskedMask(editText, "[0000]");
    }

    /**
     * Installs the passport number mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installPasportNumberWatcher(EditText editText) {
        initMaskedMask(editText, "[000000]");
    }

    /**
     * Installs the STS series and number mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installSTSSeriesNumber(EditText editText) {
        // Four characters, each a digit or a Cyrillic letter in either case.
        initMaskedMask(editText, "[VVVV]", new Notation(
                'V',
                "0123456789АаБбВвГгДдЕеЁёЖжЗзИиЙйКкЛлМмНнОоПпРрСсТтУуФфХхЦцЧчШшЩщЪъЫыЬьЭэЮюЯя",
                false));
    }

    /**
     * Installs the driver's license series mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installDriverLicenseSeriesWatcher(EditText editText) {
        Notation notation = new Notation(
                'N',
                "АаВвЕеКкМмНнОоРрСсТтУуХх", false);

        // Series is either four digits or two digits followed by two of the listed letters, upper
        // or lower case.
        initPolyMaskNotation(editText, "[0000]", "[00NN]", notation);
    }

    /**
     * Installs the driver's license series mask watcher on the EditText.
     * There is activated a value listener
     *
     * @param editText The EditText to install the mask watcher on.
     *
     * @param valueListener activates a function on reaction to entry change
     */
    public void installDriverLicenseSeriesWatcher(EditText editText, MaskedTextChangedListener.ValueListener valueListener) {
        Notation notation = new Notation(
                'N',
                "АаВвЕеКкМмНнОоРрСсТтУуХх", false);

        initPolyMaskNotation(editText, "[0000]", "[00NN]", notation, valueListener);
    }

    /**
     * Installs the driver's license number mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installDriversLicenseNumberWatcher(EditText editText) {
        initMaskedMask(editText, "[000000]");
    }

    /**
     * Installs the body number mask watcher on the EditText.
     *
     * @param editText The EditText to install the mask watcher on.
     */
    public void installBodyNumberWatcher(EditText editText) {
        initMaskedMask(editText, "[00000000000]");
    }

    /**
     * Returns an unformatted phone number.
     *
     * @param phone The formatted phone number.
     * @return The unformatted phone number.
     */
    public String getPhoneUnformatted(String phone) {
        // Uses the unmodified predefined slots, so unlike installRusPhoneWatcher a leading 8 is
        // not rewritten to 7. A terminated mask drops input past the last slot.
        final MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        mask.insertFront(phone);
        // Any '+' is removed, so the result carries no plus sign.
        return mask.toUnformattedString().replace("+", "");
    }

    /**
     * Returns a formatted phone number.
     *
     * @param phone The unformatted phone number.
     * @return The formatted phone number.
     */
    public String getPhoneFormatted(String phone) {
        final MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        mask.insertFront(phone);
        return mask.toString();
    }

    /**
     * Initializes the mask watcher on the EditText.
     *
     * @param editText       The EditText to install the mask watcher on.
     * @param exampleBehaviour The behaviour of the mask watcher.
     */
    private void init(EditText editText, ExampleBehaviour exampleBehaviour) {
        // Works on a copy so edits to the slots never reach the shared predefined array used by
        // the phone helpers below.
        final Slot[] slots = Slot.copySlotArray(PredefinedSlots.RUS_PHONE_NUMBER);
        // Slots must be adjusted before the mask is built, because MaskImpl takes them at
        // construction.
        exampleBehaviour.changeSlots(slots);

        final MaskImpl mask = new MaskImpl(slots, exampleBehaviour.isTerminated());
        exampleBehaviour.changeMask(mask);

        final MaskFormatWatcher watcher = new MaskFormatWatcher(mask);
        // With the default behaviour the watcher is attached without pre-filling the field.
        if (exampleBehaviour.fillWhenInstall()) {
            watcher.installOnAndFill(editText);
        } else {
            watcher.installOn(editText);
        }
    }

    /**
     * Initializes the mask watcher on the EditText.
     *
     * @param editText       The EditText to install the mask watcher on.
     * @param primaryFormat  The primary format of the mask.
     * @param affineFormats  The secondary format of the mask.
     */
    private void initPolyMask(EditText editText, String primaryFormat, String affineFormats) {
        initPolyMaskNotation(editText, primaryFormat, affineFormats, null);
    }

    /**
     * Initializes the mask watcher with an optional custom notation on the EditText.
     *
     * @param notation       The notation of the mask.
     */
    public void initPolyMaskNotation(EditText editText, String primaryFormat, String affineFormats, Notation notation) {
        // A null affine format or notation becomes an empty list, so only the primary format and
        // default notations apply.
        MaskedTextChangedListener listener = new MaskedTextChangedListener(
                primaryFormat, affineFormats == null ? Collections.emptyList() : Collections.singletonList(affineFormats),
                notation == null ? Collections.emptyList() : Collections.singletonList(notation),
                AffinityCalculationStrategy.WHOLE_STRING,
                false, false, editText, emptyWatcher, (maskFilled, extractedValue, formattedValue) -> {},false);
        editText.addTextChangedListener(listener);
    }

    /**
     * Initializes the mask watcher with a custom notation on the EditText.
     * There is activated a value listener
     *
     * @param notation       The notation of the mask.
     *
     * @param valueListener activates a function on reaction to entry change
     */
    private void initPolyMaskNotation(EditText editText, String primaryFormat, String affineFormats, Notation notation, MaskedTextChangedListener.ValueListener valueListener) {
        // Nothing here maps null to an empty list, so affineFormats and notation are both expected
        // to be non-null.
        MaskedTextChangedListener listener = new MaskedTextChangedListener(
                primaryFormat, Collections.singletonList(affineFormats),
                Collections.singletonList(notation),
                AffinityCalculationStrategy.WHOLE_STRING,
                false, false, editText, emptyWatcher, valueListener,false);
        editText.addTextChangedListener(listener);
    }

    /**
     * Initializes the mask watcher on a masked editText.
     *
     * @param editText       The EditText to install the mask watcher on.
     * @param primaryFormat  The primary format of the mask.
     * @param notation       The notation of the mask.
     */
    private void initMaskedMask(EditText editText, String primaryFormat, Notation notation) {
        // Without a notation the short constructor is used, leaving only the default notations;
        // with one, no affine formats are offered.
        MaskedTextChangedListener listener = notation == null ?
                new MaskedTextChangedListener(
                        primaryFormat, false,
                        editText, emptyWatcher, (maskFilled, extractedValue, formattedValue) -> {}) :
                new MaskedTextChangedListener(
                        primaryFormat, Collections.emptyList(),
                        Collections.singletonList(notation),
                        AffinityCalculationStrategy.WHOLE_STRING,
                        false, false, editText, emptyWatcher, (maskFilled, extractedValue, formattedValue) -> {},false);

        editText.addTextChangedListener(listener);
    }

    /**
     * Initializes the mask watcher on a masked editText.
     *
     * @param editText      The EditText to install the mask watcher on.
     * @param primaryFormat The primary format of the mask.
     */
    private void initMaskedMask(EditText editText, String primaryFormat) {
        initMaskedMask(editText, primaryFormat, null);
    }

    /**
     * The behaviour of the mask watcher.
     */
    class ExampleBehaviour {
        /**
         * Hooks default to no-ops, a terminated mask and no fill on install; subclasses override
         * only what differs.
         */
        void changeSlots(Slot[] slots) {}

        void changeMask(MaskImpl mask) {}

        boolean isTerminated() {
            return true;
        }

        boolean fillWhenInstall() {
            return false;
        }
    }
}
