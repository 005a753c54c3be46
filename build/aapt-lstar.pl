#!/usr/bin/perl
# Puts android:lStar (API 31), which aapt-libres.pl strips for the API 29 framework-res.apk, back into
# the R classes that aapt wrote: each declare-styleable of the AARs that names it gets the attribute's id
# in its int[] (kept sorted, as obtainStyledAttributes wants) and a <styleable>_android_lStar index, the
# indexes after it moving up one. The libraries' code (ColorStateListInflaterCompat) reads that index,
# and Robolectric's SDK 35 framework has the attribute.
#   build/aapt-lstar.pl <aars dir> <gen dir>
use strict; use warnings; use File::Find;
my ($aars, $gen) = @ARGV; die "usage: aapt-lstar.pl <aars dir> <gen dir>\n" unless defined $gen;
my $LSTAR = 0x01010647;  # android.R.attr.lStar of android-all 15 (javap -constants 'android.R$attr')
my %styleable;
for my $f (glob("$aars/*/res/values*/*.xml")) {
    local $/; open my $h, '<', $f or die "$f: $!"; my $t = <$h>; close $h;
    while ($t =~ /<declare-styleable\s+name="([^"]+)"[^>]*>(.*?)<\/declare-styleable>/sg) {
        my ($n, $b) = ($1, $2);
        $styleable{$n =~ s/\./_/gr} = 1 if $b =~ /<attr\s+name="android:lStar"/;
    }
}
sub add {
    my ($s, $head, $ids, $close, $rest) = @_;
    my @ids = map { hex } $ids =~ /0x([0-9a-fA-F]+)/g;
    return "$head$ids$close$rest" if grep { $_ == $LSTAR } @ids;
    my $p = grep { $_ < $LSTAR } @ids;
    splice @ids, $p, 0, $LSTAR;
    my @lines; push @lines, join(', ', map { sprintf '0x%08x', $_ } splice(@ids, 0, 4)) while @ids;
    $rest =~ s/(public static final int \Q$s\E_\w+ = )(\d+);/$1 . ($2 >= $p ? $2 + 1 : $2) . ';'/ge;
    return "$head\n            " . join(",\n            ", @lines) . "\n        $close\n        \n"
        . "        public static final int ${s}_android_lStar = $p;$rest";
}
my @r; find(sub { push @r, $File::Find::name if $_ eq 'R.java' }, $gen);
for my $f (@r) {
    local $/; open my $h, '<', $f or die "$f: $!"; my $t = <$h>; close $h; my $o = $t;
    for my $s (sort keys %styleable) {
        $t =~ s{(public static final int\[\] \Q$s\E = \{)(.*?)(\};)(.*?)(?=public static final int\[\]|\n    \};)}
               {add($s, $1, $2, $3, $4)}se;
    }
    next if $t eq $o;
    open $h, '>', $f or die "$f: $!"; print $h $t; close $h;
}
