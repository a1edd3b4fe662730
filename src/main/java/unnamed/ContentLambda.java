/*
 * Supplies the body of a three-argument composable callback whose behaviour is chosen by the kind
 * byte fixed at construction, while the captured object is not set by the constructor and must be
 * assigned before use. Kind 0 takes a row scope, a composer and change flags, animates a tint
 * between two colours according to the captured dismiss state's swipe direction, and emits a box
 * node holding a trash icon in that tint. Any other kind takes a colour, a composer and flags, and
 * passes the captured holder's content with that colour to the content-colour provider. Both paths
 * return the shared unit result.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public final class ContentLambda implements TriFunction {
    public final byte kind;
    /**
     * Read as a DismissState for kind 0 and as a ContentHolder for every other kind; if it is
     * still null when that path reaches it, the dereference throws a NullPointerException.
     */
    public Object captured;

    public ContentLambda(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UnitResult unit = UnitResult.INSTANCE;
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                RowLayoutScope scope = (RowLayoutScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = ((Number) obj3).intValue();
                Objects.requireNonNull(scope);
                // Bit 0 and whether the bits under mask 0x11 equal 16 are handed to shouldExecute;
                // for flags 16 the second argument is false, and a false answer skips the whole
                // group.
                if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    // The icon tint depends on the current swipe direction
                    long color;
                    if ((SwipeDirection) ((ObservableValue) ((DismissState) this.captured).inner.directionState).getValue() == SwipeDirection.EndToStart) {
                        color = -11512844520521728L;
                    } else {
                        color = -51994483243352064L;
                    }
                    MotionSpec spec = MotionSpecs.DEFAULT;
                    // The converter is keyed by the target colour's colour space, so it is rebuilt
                    // only when that space changes or its slot is still empty; switching between
                    // two colours in the same space keeps the cached converter.
                    boolean spaceChanged = composer.changed(ColorValue.colorSpaceOf(color));
                    // Remembered slots are read in the same order on every pass, so reordering
                    // these blocks would hand one slot's object to another's cast.
                    Object converterValue = composer.rememberedValue();
                    EmptyMarker empty = ComposerConstants.EMPTY;
                    if (spaceChanged || converterValue == empty) {
                        ColorSpaceRef colorSpace = ColorValue.colorSpaceOf(color);
                        VectorConversion toVector = VectorConversion.INSTANCE;
                        // The reverse conversion needs the colour space, which it gets through its
                        // captured field before the converter is built.
                        ColorConversion fromVector = new ColorConversion((byte) 3);
                        fromVector.captured = colorSpace;
                        // Makes the captured field visible before the object can be reached
                        // through the remembered slot; the later fences do the same for their
                        // objects.
                        VarHandle.storeStoreFence();
                        converterValue = ConverterFactory.create(toVector, fromVector);
                        composer.updateRememberedValue(converterValue);
                    }
                    ValueConverter converter = (ValueConverter) converterValue;
                    ColorValue targetColor = ColorValue.box(color);
                    // The task scope is created only while its slot is empty and never depends on
                    // the colour.
                    Object scopeValue = composer.rememberedValue();
                    if (scopeValue == empty) {
                        scopeValue = EffectUtils.createScope(composer);
                        composer.updateRememberedValue(scopeValue);
                    }
                    TaskScope taskScope = (TaskScope) scopeValue;
                    Object animatedValue = composer.rememberedValue();
                    int existing;
                    // On the first pass the animated value starts at the target colour, so no
                    // effect is needed and existing stays 0.
                    if (animatedValue == empty) {
                        AnimatedValue created = new AnimatedValue();
                        animatedValue = created;
                        created.scope = taskScope;
                        AnimationTrack track = created.track = new AnimationTrack(targetColor, converter, null, "corbeille");
                        NodeLambdas policy = NodeLambdas.POLICY;
                        created.valueCell = new StateCell(track.current, policy);
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(animatedValue);
                        existing = 0;
                    } else {
                        existing = 1;
                    }
                    AnimatedValue animated = (AnimatedValue) animatedValue;
                    // On later passes an effect drives the animated value toward the current
                    // target; it is rebuilt when the target or converter instance changes, for
                    // example when the swipe direction flips.
                    if (existing != 0) {
                        composer.startReplaceGroup(-2111846729);
                        // The non-short-circuit | makes every check run on each pass, even when an
                        // earlier one already reports a change.
                        boolean changed = composer.changedInstance(targetColor) | composer.changedInstance(converter) | composer.changedInstance(spec) | composer.changedInstance(null) | composer.changed(null);
                        Object effectValue = composer.rememberedValue();
                        if (changed || effectValue == empty) {
                            AnimateEffect effect = new AnimateEffect((byte) 0);
                            effectValue = effect;
                            effect.animated = animated;
                            effect.target = targetColor;
                            effect.converter = converter;
                            effect.spec = spec;
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(effectValue);
                        }
                        EffectUtils.runEffect((EffectBlock) effectValue, composer);
                        composer.endGroup(false);
                    } else {
                        // On the first pass an empty group under a different key is opened, and no
                        // effect is started.
                        composer.startReplaceGroup(-2111593986);
                        composer.endGroup(false);
                    }
                    UiModifier padded = ModifierUtils.paddingWithDefaults(ModifierRoot.EMPTY, 0.0F, 28.0F, 0.0F, 11);
                    MeasureRule measureRule = BoxLayout.measurePolicy(NodeLambdas.ALIGNMENT, false);
                    int hashCode = Long.hashCode(composer.keyHash);
                    LocalsMap locals = composer.currentLocals();
                    UiModifier modifier = ModifierMaterializer.materialize(composer, padded);
                    composer.startNode();
                    // A new node is created while inserting, otherwise the existing one is used;
                    // the property setters below run in both cases.
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    CommonUtils.setNodeProperty(NodeLambdas.SET_MEASURE_POLICY, composer, measureRule);
                    CommonUtils.setNodeProperty(NodeLambdas.SET_LOCALS, composer, locals);
                    CommonUtils.setNodeProperty(NodeLambdas.SET_KEY_HASH, composer, hashCode);
                    CommonUtils.updateKeyHash(composer);
                    CommonUtils.setNodeProperty(NodeLambdas.SET_MODIFIER, composer, modifier);
                    // The icon is tinted with the animated value's current colour rather than the
                    // target, so a direction change shows the interpolated colour.
                    IconRenderer.render(IconAssets.TRASH, null, null, ((ColorValue) animated.getValue()).value, composer, 48, 4);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                long color = ((ColorValue) obj).value;
                UiComposer composer = (UiComposer) obj2;
                int intValue = ((Number) obj3).intValue();
                // When bits 1 and 2 (mask 6) are clear they are filled from changedLong: 4 if the
                // colour changed, 2 if not; flags 1 with a changed colour become 5.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changedLong(color) ? 4 : 2;
                }
                // The same kind of skip test as kind 0, with mask 0x13 against 18; flags 18 make
                // the second argument false.
                if (composer.shouldExecute(intValue & 1, (intValue & 0x13) != 18)) {
                    // Shifting left by 3 and masking with 0x70 moves bits 1 to 3 into bits 4 to 6;
                    // flags 5 give 40 & 0x70 = 32.
                    ContentColorProvider.provide(((ContentHolder) this.captured).content, color, composer, intValue << 3 & 0x70);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return unit;
    }
}
