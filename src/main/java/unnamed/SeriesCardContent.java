/*
 * Draws one of two Compose layouts from a single function object, depending on which constructor
 * built it. Both constructors fill the same four generic fields, and invoke casts them back to the
 * types that mode needs, so mode, fields and casts must stay in step. Each branch first tests the
 * composer's change flags and skips its group when nothing needs redrawing. Otherwise it emits
 * layout nodes in a strict start/end order: every startNode or startReplaceGroup must be matched
 * by an end call on every path, or the composer's group structure breaks. Mode 1 nests a column
 * holding an optional badge row, an episodes row and a price box.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import fenbenor.me.R;
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content with two modes: 0 draws the first-poll option grid,
 * 1 draws a series price card with an optional gift or discount badge.
 */
public final class SeriesCardContent implements ComposableFunction {
    /**
     * Only the constructors set this field, to 0 or 1; invoke sends any value other than 0 to the
     * series card branch.
     */
    public final int mode;
    /**
     * The shared fields change meaning by mode: payload is the option list or the SeriesCard,
     * label is the poll draft or the badge text, and extra is the selection callback or the
     * Android Context.
     */
    public final Object payload;
    public final Object label;
    public final boolean enabled;
    public final Object extra;

    /**
     * Grid mode: the callback is handed on unchanged to the remembered item content, together with
     * the options, the draft and the enabled flag.
     */
    public SeriesCardContent(List list, FirstPollDraft firstPollDraft, boolean enabled, Function1 onSelect) {
        this.mode = 0;
        this.payload = list;
        this.label = firstPollDraft;
        this.enabled = enabled;
        this.extra = onSelect;
    }

    /**
     * Card mode: enabled controls whether the badge row is drawn, badgeText is shown only for
     * non-discount gifts, and context is used to read plural resources.
     */
    public SeriesCardContent(boolean enabled, SeriesCard series, String badgeText, Context context) {
        this.mode = 1;
        this.enabled = enabled;
        this.payload = series;
        this.label = badgeText;
        this.extra = context;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object flags) {
        // Copies the fields into locals once, so each branch casts from the same snapshot.
        int mode = this.mode;
        Object extraValue = this.extra;
        Object labelValue = this.label;
        Object payloadValue = this.payload;
        boolean enabledValue = this.enabled;
        switch (mode) {
            case 0: {
                List options = (List) payloadValue;
                FirstPollDraft draft = (FirstPollDraft) labelValue;
                Function1 onSelect = (Function1) extraValue;
                Composer ui = (Composer) composer;
                int changedFlags = (Integer) flags;
                // Masking with 0x11 keeps bits 0 and 4, and the result equals 16 only when bit 4
                // is set and bit 0 is clear. For example, flags 16 gives false, while 17 or 0 give
                // true. This result and bit 0 decide, through shouldExecute, whether the body runs
                // or the group is skipped.
                boolean shouldRun = (changedFlags & 0x11) != 16;
                int forceFlag = changedFlags & 1;
                if (Composers.shouldExecute(ui, forceFlag, shouldRun)) {
                    // Lays out four fixed columns in a 60-high area, padded 16, 10, 16 and 0, with
                    // items spaced 10 apart.
                    FixedGridCells columns = new FixedGridCells(4);
                    Modifier gridModifier = Paddings.padding(SizeModifiers.height(BaseModifier.EMPTY, 60.0F), 16.0F, 10.0F, 16.0F, 0.0F);
                    SpacedArrangement spacing = new SpacedArrangement(10.0F, new SpacingAlignment());
                    // A bitwise OR is used instead of || so that every changed call runs each
                    // time. The composer records each compared input in order, so cutting the
                    // chain short would misalign those records. The draft is compared with
                    // changedInstance, which checks identity, while the others are compared by
                    // value.
                    boolean inputsChanged = ui.changed(options) | ui.changedInstance(draft) | ui.changed(enabledValue) | ui.changed(onSelect);
                    Object itemsContent = ui.rememberedValue();
                    // The item content is rebuilt when any input changed, or when nothing has been
                    // remembered yet, which the EMPTY marker shows on first composition. Otherwise
                    // the stored instance is reused across recompositions.
                    if (inputsChanged || itemsContent == ComposerCompanion.EMPTY) {
                        itemsContent = new PollOptionItems(options, draft, enabledValue, onSelect);
                        ui.updateRememberedValue(itemsContent);
                    }
                    // The remembered content is passed as the grid's item builder; the trailing
                    // integers are composer flags and are passed through as they are.
                    LazyGrids.verticalGrid(columns, gridModifier, null, null, null, spacing, null, false, null, (Function1) itemsContent, ui, 102236208, 700);
                    // Adds a 10-high, full-width gap below the grid.
                    Spacers.spacer(ui, SizeModifiers.height(SizeModifiers.fillWidth, 10.0F));
                } else {
                    ui.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                SeriesCard series = (SeriesCard) payloadValue;
                String badgeText = (String) labelValue;
                Context context = (Context) extraValue;
                Composer ui = (Composer) composer;
                int changedFlags = (Integer) flags;
                VerticalAlignment verticalCenter = Alignments.verticalCenter;
                // The same skip test as the grid branch: the card body runs only when the flags or
                // shouldExecute require it.
                boolean shouldRun = (changedFlags & 0x11) != 16;
                int forceFlag = changedFlags & 1;
                if (Composers.shouldExecute(ui, forceFlag, shouldRun)) {
                    Modifier fillSize = SizeModifiers.fillSize;
                    long white = ResourceUi.colorResource(ui, R.color.white);
                    androidx.compose.ui.graphics.Shape rectangle = OutlineShapes.RECTANGLE;
                    // The card fills the available size, is clipped to 10-radius rounded corners
                    // and has a white background.
                    Modifier cardModifier = BackgroundModifiers.background(UiUtil.clip(fillSize, CornerShapes.rounded(10.0F)), white, rectangle);
                    Alignment.Horizontal horizontalCenter = Alignments.horizontalCenter;
                    // The outer column centers its children both vertically and horizontally.
                    MeasurePolicy columnPolicy = Columns.columnMeasurePolicy(Arrangements.center, horizontalCenter, ui, 54);
                    // The key hash, composition locals and materialized modifier are gathered
                    // before startNode, because they are applied to the node right after it opens.
                    int columnKeyHash = Long.hashCode(ui.getCompoundKeyHash());
                    CompositionLocalMap columnLocals = ui.getCurrentCompositionLocalMap();
                    Modifier columnModifier = Materializer.materialize(ui, cardModifier);
                    Function0 nodeFactory = UiNodeCompanion.CONSTRUCTOR;
                    ui.startNode();
                    // While inserting, as on first composition, a new layout node is created;
                    // otherwise the node already in place is reused.
                    if (ui.getInserting()) {
                        ui.createNode(nodeFactory);
                    } else {
                        ui.useNode();
                    }
                    Function2 setMeasurePolicy = UiNodeCompanion.setMeasurePolicy;
                    // The measure policy, locals, key hash, attach callback and modifier are
                    // applied in this order. Every nested node below repeats the same sequence.
                    Updaters.set(ui, columnPolicy, setMeasurePolicy);
                    Function2 setLocals = UiNodeCompanion.setLocals;
                    Updaters.set(ui, columnLocals, setLocals);
                    Integer columnHash = columnKeyHash;
                    Function2 setKeyHash = UiNodeCompanion.setKeyHash;
                    Updaters.set(ui, columnHash, setKeyHash);
                    Function1 onAttach = UiNodeCompanion.onAttach;
                    Updaters.run(ui, onAttach);
                    Function2 setModifier = UiNodeCompanion.setModifier;
                    Updaters.set(ui, columnModifier, setModifier);
                    BaseModifier empty = BaseModifier.EMPTY;
                    Arrangement.Horizontal start = Arrangements.start;
                    // Each branch opens a replace group with its own key, so the composer can tell
                    // the badge content apart from its absence. Both branches are closed by the
                    // single endReplaceGroup after the if/else.
                    if (enabledValue) {
                        ui.startReplaceGroup(-1309049525);
                        Modifier fillWidth = SizeModifiers.fillWidth;
                        // The badge row spans the full width, with its children pushed apart and
                        // centered vertically.
                        MeasurePolicy badgeRowPolicy = Rows.rowMeasurePolicy(Arrangements.spaceBetween, verticalCenter, ui, 6);
                        int badgeRowKeyHash = Long.hashCode(ui.getCompoundKeyHash());
                        CompositionLocalMap badgeRowLocals = ui.getCurrentCompositionLocalMap();
                        Modifier badgeRowModifier = Materializer.materialize(ui, fillWidth);
                        ui.startNode();
                        if (ui.getInserting()) {
                            ui.createNode(nodeFactory);
                        } else {
                            ui.useNode();
                        }
                        Updaters.set(ui, badgeRowPolicy, setMeasurePolicy);
                        Updaters.set(ui, badgeRowLocals, setLocals);
                        ComposeHelpers.setKeyHashAndAttach(badgeRowKeyHash, ui, setKeyHash, ui, onAttach);
                        Updaters.set(ui, badgeRowModifier, setModifier);
                        GiftKind gift = series.gift;
                        // Without a gift, an empty group is opened and closed at once, so no badge
                        // is drawn but the group structure stays the same.
                        if (gift == null) {
                            ui.startReplaceGroup(-1392609658);
                            ui.endReplaceGroup();
                        } else {
                            ui.startReplaceGroup(-1392609657);
                            // The badge gets the gift color background with rounded corners and 6
                            // horizontal and 1 vertical padding.
                            Modifier badgeModifier = Paddings.paddingXY(BackgroundModifiers.background(empty, ResourceUi.colorResource(ui, R.color.series_paywall_price_item_gift_color),
                                    CornerShapes.roundedCorners(7, 0.0F, 0.0F)), 6.0F, 1.0F);
                            MeasurePolicy badgePolicy = Boxes.boxMeasurePolicy(Alignments.boxTopStart, false);
                            int badgeKeyHash = Long.hashCode(ui.getCompoundKeyHash());
                            CompositionLocalMap badgeLocals = ui.getCurrentCompositionLocalMap();
                            Modifier badgeNodeModifier = Materializer.materialize(ui, badgeModifier);
                            ui.startNode();
                            if (ui.getInserting()) {
                                ui.createNode(nodeFactory);
                            } else {
                                ui.useNode();
                            }
                            Updaters.set(ui, badgePolicy, setMeasurePolicy);
                            Updaters.set(ui, badgeLocals, setLocals);
                            ComposeHelpers.setKeyHashAndAttach(badgeKeyHash, ui, setKeyHash, ui, onAttach);
                            Updaters.set(ui, badgeNodeModifier, setModifier);
                            VerticalAlignment verticalBottom = Alignments.verticalBottom;
                            Modifier badgeContentModifier = Paddings.paddingWithDefaults(empty, 0.0F, 2.0F, 0.0F, 0.0F, 13);
                            // An inner row aligns its children to the bottom, so the badge text
                            // and the optional gift icon share a baseline edge.
                            MeasurePolicy badgeContentPolicy = Rows.rowMeasurePolicy(start, verticalBottom, ui, 48);
                            int badgeContentKeyHash = Long.hashCode(ui.getCompoundKeyHash());
                            CompositionLocalMap badgeContentLocals = ui.getCurrentCompositionLocalMap();
                            Modifier badgeContentNodeModifier = Materializer.materialize(ui, badgeContentModifier);
                            ui.startNode();
                            if (ui.getInserting()) {
                                ui.createNode(nodeFactory);
                            } else {
                                ui.useNode();
                            }
                            Updaters.set(ui, badgeContentPolicy, setMeasurePolicy);
                            Updaters.set(ui, badgeContentLocals, setLocals);
                            ComposeHelpers.setKeyHashAndAttach(badgeContentKeyHash, ui, setKeyHash, ui, onAttach);
                            Updaters.set(ui, badgeContentNodeModifier, setModifier);
                            GiftKind discountKind = GiftKind.DISCOUNT;
                            // A discount gift replaces the given badge text with the gift label, a
                            // space, the discount and a percent sign. For example, a discount of
                            // 30 gives the label followed by " 30%". For any other gift, the
                            // badgeText passed to the constructor is kept.
                            if (gift == discountKind) {
                                String giftLabel = gift.label;
                                int discount = series.discount;
                                badgeText = new StringBuilder(giftLabel).append(" ").append(discount).append("%").toString();
                            }
                            long badgeTextColor = ResourceUi.colorResource(ui, R.color.white);
                            long badgeFontSize = UiUtil.sp(12);
                            long badgeLineHeight = UiUtil.sp(18);
                            // Draws the badge text in white at 12sp with an 18sp line height and a
                            // 3 end padding.
                            Texts.text(badgeText, Paddings.paddingWithDefaults(empty, 0.0F, 0.0F, 3.0F, 0.0F, 11), badgeTextColor, badgeFontSize, null, null, null, 0L, null, badgeLineHeight,
                                    0, false, 0, 0, null, ui, 24576, 48, 260072);
                            // Only non-discount gifts add the gift icon after the text. The
                            // discount path opens an empty group with a different key, and both
                            // paths are closed just below.
                            if (series.gift != discountKind) {
                                ui.startReplaceGroup(-64128219);
                                ResourceUi.image(Painters.painterResource(R.drawable.ic_series_gift, ui, 0), null, null, null, null, 0.0F, null,
                                        ui, 56, 124);
                            } else {
                                ui.startReplaceGroup(-72748358);
                            }
                            ui.endReplaceGroup();
                            // Closes, in reverse order of opening, the inner row, the badge box
                            // and the gift replace group.
                            ui.endNode();
                            ui.endNode();
                            ui.endReplaceGroup();
                        }
                        // Closes the badge row node, which is opened only inside the enabled
                        // branch.
                        ui.endNode();
                    } else {
                        ui.startReplaceGroup(-1316108566);
                    }
                    // Closes whichever replace group the enabled or disabled branch opened.
                    ui.endReplaceGroup();
                    MeasurePolicy episodesRowPolicy = Rows.rowMeasurePolicy(start, verticalCenter, ui, 0);
                    int episodesRowKeyHash = Long.hashCode(ui.getCompoundKeyHash());
                    CompositionLocalMap episodesRowLocals = ui.getCurrentCompositionLocalMap();
                    Modifier episodesRowModifier = Materializer.materialize(ui, empty);
                    ui.startNode();
                    if (ui.getInserting()) {
                        ui.createNode(nodeFactory);
                    } else {
                        ui.useNode();
                    }
                    Updaters.set(ui, episodesRowPolicy, setMeasurePolicy);
                    Updaters.set(ui, episodesRowLocals, setLocals);
                    ComposeHelpers.setKeyHashAndAttach(episodesRowKeyHash, ui, setKeyHash, ui, onAttach);
                    Updaters.set(ui, episodesRowModifier, setModifier);
                    String episodesText;
                    // A discount series shows a fixed literal text instead of an episode count.
                    if (series.gift == GiftKind.DISCOUNT) {
                        episodesText = "\u0412\u0441\u0435 \u0441\u0435\u0440\u0438\u0438";
                    } else {
                        Resources resources = context.getResources();
                        int episodeCount = series.episodeCount;
                        // The episode count is used both to pick the plural form and as the format
                        // argument, so a count of 5 picks the form for 5 and inserts 5 into it.
                        // This path needs a non-null context.
                        episodesText = resources.getQuantityString(R.plurals.episodes, episodeCount, episodeCount);
                    }
                    Modifier episodesModifier = Paddings.paddingXYWithDefaults(empty, 0.0F, 8.0F, 1);
                    long episodesFontSize = UiUtil.sp(18);
                    long episodesLineHeight = UiUtil.sp(20);
                    // The episodes line is drawn bold at 18sp with a 20sp line height.
                    Texts.text(episodesText, episodesModifier, 0L, episodesFontSize, null, FontWeights.BOLD, null, 0L, null, episodesLineHeight, 0, false, 0, 0, null, ui, 1597488, 48,
                            260012);
                    // Closes the episodes row before the price row is opened as its sibling in the
                    // column.
                    ui.endNode();
                    MeasurePolicy priceRowPolicy = Rows.rowMeasurePolicy(start, verticalCenter, ui, 0);
                    int priceRowKeyHash = Long.hashCode(ui.getCompoundKeyHash());
                    CompositionLocalMap priceRowLocals = ui.getCurrentCompositionLocalMap();
                    Modifier priceRowModifier = Materializer.materialize(ui, empty);
                    ui.startNode();
                    if (ui.getInserting()) {
                        ui.createNode(nodeFactory);
                    } else {
                        ui.useNode();
                    }
                    Updaters.set(ui, priceRowPolicy, setMeasurePolicy);
                    Updaters.set(ui, priceRowLocals, setLocals);
                    ComposeHelpers.setKeyHashAndAttach(priceRowKeyHash, ui, setKeyHash, ui, onAttach);
                    Updaters.set(ui, priceRowModifier, setModifier);
                    // The price box spans the full width with a blue background and 5 vertical
                    // padding, and centers its text.
                    Modifier priceBoxModifier = Paddings.paddingXYWithDefaults(BackgroundModifiers.background(SizeModifiers.fillWidth, ResourceUi.colorResource(ui, R.color.blue), rectangle), 0.0F, 5.0F, 1);
                    MeasurePolicy priceBoxPolicy = Boxes.boxMeasurePolicy(Alignments.boxCenter, false);
                    int priceBoxKeyHash = Long.hashCode(ui.getCompoundKeyHash());
                    CompositionLocalMap priceBoxLocals = ui.getCurrentCompositionLocalMap();
                    Modifier priceBoxNodeModifier = Materializer.materialize(ui, priceBoxModifier);
                    ui.startNode();
                    if (ui.getInserting()) {
                        ui.createNode(nodeFactory);
                    } else {
                        ui.useNode();
                    }
                    Updaters.set(ui, priceBoxPolicy, setMeasurePolicy);
                    Updaters.set(ui, priceBoxLocals, setLocals);
                    ComposeHelpers.setKeyHashAndAttach(priceBoxKeyHash, ui, setKeyHash, ui, onAttach);
                    Updaters.set(ui, priceBoxNodeModifier, setModifier);
                    // The price text is drawn with a currency sign suffix, in white at 20sp.
                    Texts.text(ComposeHelpers.concat(series.price, " \u20bd"), null, ResourceUi.colorResource(ui, R.color.white), UiUtil.sp(20), null, null, null, 0L,
                            null, UiUtil.sp(20), 0, false, 0, 0, null, ui, 24576, 48, 260074);
                    // The column, the price row and the price box nodes are still open here, and
                    // all of them must be closed before the group ends.
                    GroupEnds.endNodes(ui, true, true, true);
                } else {
                    // When nothing needs redrawing, the whole card group is skipped and the
                    // earlier output is kept.
                    ui.skipToGroupEnd();
                }
                // Both branches return Unit, since the composable produces UI rather than a value.
                return Unit.INSTANCE;
            }
        }
    }
}
