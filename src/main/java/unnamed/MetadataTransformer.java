/*
 * Kotlin function object with two behaviours, chosen by which constructor built it. Mode 0
 * converts the view model's media session data into episode metadata, then either launches a
 * coroutine in the view model's scope to process it or closes the bottom sheet when there is none.
 * Mode 1 reads the current episode from the player state and builds an EpisodeInfo with title,
 * playback item title, description, formatted duration, long date and episode number. It then
 * posts that EpisodeInfo to the mapper.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;

import com.parse.ParseObject;

import java.text.DateFormat;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MetadataTransformer implements Function1 {
    public final int mode;
    public final EpisodeInfoState mapper;
    public final PlaybackViewModel track;
    /**
     * The two constructors differ only in argument order, and that order picks the mode: track
     * first gives 0, mapper first gives 1.
     */
    public MetadataTransformer(PlaybackViewModel track, EpisodeInfoState mapper) {
        this.mode = 0;
        this.track = track;
        this.mapper = mapper;
    }
    public MetadataTransformer(EpisodeInfoState mapper, PlaybackViewModel track) {
        this.mode = 1;
        this.mapper = mapper;
        this.track = track;
    }

    @Override
    public final Object invoke(Object object) {
        Object objInvoke = object;
        switch (this.mode) {
        case 0:
        MediaMetadataCompat it2=(MediaMetadataCompat)objInvoke;

                PlaybackViewModel audioManager11 = this.track;
                EpisodeMetadata metadataExt = MediaMetadataConverter.convert(audioManager11.getMediaSessionConnection3());
                // A null conversion means there is no episode metadata; then no coroutine starts
                // and the bottom sheet is closed instead.
                if (metadataExt != null) {
                    Scope2 scope = ViewModelScopeProvider.scopeOf(audioManager11);
                    EpisodeInfoState mapper2 = this.mapper;

                    Coroutines.launch(scope, null, null, new SuspendBlock(audioManager11, metadataExt, mapper2, null, 16), 3);
                }

                if (metadataExt == null) {
                    ((StoryRouter) audioManager11.router.getValue()).closeBottomSheet();
                }

                return Unit.INSTANCE;
            default:
                Episode it = (Episode)objInvoke;
                    PlaybackViewModel playbackController3 = this.track;
                    String strD;
                    PlaybackItem playbackController2 = playbackController3.playbackController;
                    Unit result = Unit.INSTANCE;
                    // Without a playback item or a current episode, nothing is posted and Unit is
                    // returned.
                    if (playbackController2 == null) {
                        return result;
                    }
                    Episode episode = (Episode) playbackController3.playerState.getCurrent();
                    if (episode == null) {
                        return result;
                    }
                    ParseObject parseObject = episode.data;
                    Locale localeO = Locale.getDefault();
                    // Reuse one printer per locale
                    ConcurrentHashMap printers = DurationPrinter.CACHE;
                    DurationPrinter printer = (DurationPrinter) printers.get(localeO);
                    if (printer == null) {
                        FormatStyle style = FormatStyle.DEFAULT;
                        LocaleSymbols symbols = DurationPrinter.SYMBOLS;
                        char symbol = symbols.getSymbol(localeO);
                        String pattern = symbols.getPattern(localeO);
                        printer = new DurationPrinter(localeO, style, symbol, pattern);
                        // putIfAbsent keeps whichever printer was stored first; a thread that
                        // loses the race switches to the stored one, so all callers share one
                        // printer per locale.
                        DurationPrinter existing = (DurationPrinter) printers.putIfAbsent(localeO, printer);
                        if (existing != null) {
                            printer = existing;
                        }
                    }
                    // Style 1 is DateFormat.LONG, so the episode date is shown in the long form
                    // for the default locale.
                    DateFormat dateTimeInstance = DateFormat.getDateInstance(1, Locale.getDefault());
                    String strOptString = parseObject.getString("title");
                    String episodeTitle = playbackController2.getTitle();
                    int episodeNumber = episode.number;
                    String strOptString2 = parseObject.getString("description");
                    // The stored duration is a double number of seconds, and the cast truncates
                    // any fraction.
                    long mediaDuration = (long) parseObject.getDouble("mediaDuration");
                    SecondsUnit unit = TimeUnits.SECONDS;
                    // Durations from 0 to 30 seconds are printed as seconds directly; anything
                    // else, including a negative value, goes through the MINUTES normalizer first.
                    // Example: 20 prints as plain seconds, while 90 is passed with the normalizer
                    // before printing.
                    if (0 <= mediaDuration && mediaDuration < 31 ) {
                        strD = printer.print(net.time4j.b.i0(mediaDuration, unit));
                        // getClass() throws NullPointerException at once if the printer returned
                        // null.
                        strD.getClass();
                    } else {
                        net.time4j.b durationVal = net.time4j.b.i0(mediaDuration, unit);

                        MinutesUnit unit2 =  TimeUnits.MINUTES;
                        UnitNormalizer normalizer = (UnitNormalizer) UnitNormalizer.BY_UNIT.get(unit2);
                        // With no normalizer registered for MINUTES, the problem is logged and
                        // null is returned instead of Unit, and nothing is posted.
                        if (normalizer == null) {
                            LogHolder.shared.unsupportedUnit("MINUTES");
                            return null;
                        }

                        strD = printer.print(durationVal.m0(normalizer));
                        strD.getClass();
                    }

                    String strFormat = dateTimeInstance.format(episode.getDate());
                    strFormat.getClass();
                    // All fields are gathered first and posted together in one EpisodeInfo.
                    this.mapper.post(new EpisodeInfo(strOptString, episodeTitle, strOptString2, strD, strFormat, episodeNumber));
                    return Unit.INSTANCE;
        }
    }
}
