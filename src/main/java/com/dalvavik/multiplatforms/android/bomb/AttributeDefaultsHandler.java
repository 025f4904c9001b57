/*
 * A link in a handler chain that rewrites attribute events using a list of ResourceRef rules
 * before passing them on. An incoming event takes the first rule whose android-namespace name or
 * resource id matches. That rule is recorded, its value is substituted, and the event goes on to
 * the next handler; an event matching no rule passes through unchanged. Rules that never matched
 * are sent as extra events through addDefaults. This happens either at construction, when
 * applyDefaults is true, or at release otherwise, so defaults come before or after the real
 * events.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.util.ArrayList;
import java.util.List;

public class AttributeDefaultsHandler extends ChainHandler {
    public final ArrayList attributes;
    public final boolean applyDefaults;
    /**
     * Rules already applied, so addDefaults does not emit them a second time.
     */
    public final ArrayList matchedAttributes = new ArrayList();

    public AttributeDefaultsHandler(ChainHandler next, ArrayList attributes, boolean applyDefaults) {
        super(next);
        this.attributes = attributes;
        this.applyDefaults = applyDefaults;
        // Field initializers run after super(next) and before this body, so matchedAttributes is
        // already an empty list here. As a result, every non-null rule is emitted at construction.
        if (applyDefaults) {
            addDefaults();
        }
    }

    @Override
    public void dispatchEvent(String uri, String name, int resourceId, int type, Object data) {
        List rules = attributes;
        if (rules != null) {
            for (ResourceRef ref : (List<ResourceRef>) rules) {
                if (ref == null) {
                    continue;
                }
                // Match by android attribute name first, otherwise by resource id
                boolean nameMatches = false;
                // A name match counts only for the android namespace URI; any other or null URI
                // relies on the resource id alone.
                if (uri != null ? uri.equals("http://schemas.android.com/apk/res/android") : false) {
                    if (name != null) {
                        nameMatches = name.equals(ref.name);
                    }
                }
                // A rule is skipped unless its name matched or the id is non-negative and equal to
                // ref.resolveId(). For example, uri null, resourceId 0x7f010001 and a rule
                // resolving to 0x7f010001 still match; resourceId -1 can never match by id.
                if (!nameMatches && (resourceId < 0 || resourceId != ref.resolveId())) {
                    continue;
                }
                matchedAttributes.add(ref);
                Object value = ref.value;
                // When the rule's value has a different runtime class from the incoming data, for
                // example an Integer arriving for a String rule, the forwarded type is replaced by
                // the rule's own resolveType().
                if (data != null && value != null && data.getClass() != value.getClass()) {
                    type = ref.resolveType();
                }
                // A rule with a null value keeps the original data but is still recorded as
                // matched. The return means only the first matching rule is applied and the event
                // is forwarded once.
                super.dispatchEvent(uri, name, resourceId, type, value == null ? data : value);
                return;
            }
        }
        super.dispatchEvent(uri, name, resourceId, type, data);
    }

    @Override
    public void release() {
        // In the deferred mode, unmatched rules are emitted here before release travels down the
        // chain, so they follow all real events.
        if (!applyDefaults) {
            addDefaults();
        }
        super.release();
    }

    public final void addDefaults() {
        List rules = attributes;
        if (rules != null) {
            for (ResourceRef resRef : (List<ResourceRef>) rules) {
                if (resRef != null && !matchedAttributes.contains(resRef)) {
                    int id = resRef.resolveId();
                    int type = resRef.resolveType();
                    super.dispatchEvent("http://schemas.android.com/apk/res/android", resRef.name, id, type, resRef.value);
                }
            }
        }
    }
}
